/*
 * Settles on one orientation string per process and applies it to activities.
 * getOrDetermineOrientation resolves the value lazily: it uses the in-memory copy first, then the
 * stored preference, and otherwise the current screen shape. When it falls back to the screen
 * shape, it writes the result back, so later launches keep the same orientation. saveOrientation
 * replaces both the memory copy and the preference, and applyOrientation maps the string to a
 * requested activity orientation.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class ScreenOrientationHelper {

    public static final String KEY_SCREEN_ORIENTATION = "key_screen_orientation";
    public static final String MODE_PORTRAIT = "portrait";
    public static final String MODE_LANDSCAPE = "landscape";
    public static final String MODE_SENSOR = "sensor";

    /**
     * Process-wide cache; once set, the preference is not read again until the process restarts or
     * saveOrientation replaces it.
     */
    private static String sLockedOrientation = null;

    public static String getSavedOrientation(Context context) {
        return getOrDetermineOrientation(context);
    }

    /**
     * 读取或确定当前的锁定方向
     */
    public static String getOrDetermineOrientation(Context context) {
        // 1. 如果内存静态变量已有值，直接返回
        if (sLockedOrientation != null) {
            return sLockedOrientation;
        }
        
        // 如果 context 都没有传，兜底给一个横屏
        if (context == null) {
            // This fallback is not cached, so a later call with a context can still resolve and
            // store the real value.
            return MODE_LANDSCAPE;
        }

        // 2. 读取用户的持久化配置
        String savedOrientation = PreferencesUtil.getString(context, KEY_SCREEN_ORIENTATION);
        if (!TextUtils.isEmpty(savedOrientation)) {
            sLockedOrientation = savedOrientation;
            return savedOrientation;
        }

        // 3. 无配置，根据屏幕宽高判断
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A square screen such as 1080x1080 falls into the landscape branch.
        if (dm.heightPixels > dm.widthPixels) {
            sLockedOrientation = MODE_PORTRAIT; // 竖屏
        } else {
            sLockedOrientation = MODE_LANDSCAPE; // 横屏
        }
        
        // 4. 写入配置，保证永久固化
        PreferencesUtil.save(context, KEY_SCREEN_ORIENTATION, sLockedOrientation);
        return sLockedOrientation;
    }

    public static void saveOrientation(Context context, String orientation) {
        if (context == null) return;
        // Any string is accepted; applyOrientation treats an unknown value as landscape.
        sLockedOrientation = orientation;
        PreferencesUtil.save(context, KEY_SCREEN_ORIENTATION, orientation);
    }

    public static boolean isPortrait(Context context) {
        // With usable resources the live configuration decides, not the saved value; only without
        // them does the saved or derived string decide.
        if (context == null || context.getResources() == null) {
            return MODE_PORTRAIT.equalsIgnoreCase(getOrDetermineOrientation(context));
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void applyOrientation(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        
        String savedOrientation = getOrDetermineOrientation(activity);
        
        if (MODE_PORTRAIT.equalsIgnoreCase(savedOrientation)) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (MODE_SENSOR.equalsIgnoreCase(savedOrientation)) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            // 默认或 LANDSCAPE 强制横屏
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
