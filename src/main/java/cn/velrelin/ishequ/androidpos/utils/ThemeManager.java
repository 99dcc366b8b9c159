/*
 * Stores the user's theme choice as a preference string and turns it into AppCompat's default
 * night mode. applyTheme reads the saved value, falling back to SYSTEM when none is stored, and
 * passes it to applyThemeMode. applyThemeMode maps LIGHT and DARK directly and treats any other
 * string as following the system. switchThemeAndRecreate saves, applies and then recreates the
 * activity.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeManager {

    public static final String KEY_THEME_MODE = "PREF_KEY_THEME_MODE";

    public static final String MODE_LIGHT = "LIGHT";
    public static final String MODE_DARK = "DARK";
    public static final String MODE_SYSTEM = "SYSTEM";

    /**
     * 初始化主题
     */
    public static void init(Context context) {
        applyTheme(context);
    }

    /**
     * 获取保存的主题模式
     */
    public static String getSavedThemeMode(Context context) {
        if (context == null) return MODE_SYSTEM;

        String mode = PreferencesUtil.getString(context, KEY_THEME_MODE);

        // A missing or empty preference means follow the system.
        if (TextUtils.isEmpty(mode)) {
            return MODE_SYSTEM;
        }

        return mode;
    }

    /**
     * 保存主题模式
     */
    public static void saveThemeMode(Context context, String mode) {
        // A blank mode is ignored, so it never overwrites the stored choice.
        if (context == null || TextUtils.isEmpty(mode)) {
            return;
        }

        PreferencesUtil.save(context, KEY_THEME_MODE, mode);
    }

    /**
     * 根据用户选择切换 App 主题
     */
    public static void applyTheme(Context context) {
        String mode = getSavedThemeMode(context);
        applyThemeMode(context, mode);
    }

    public static void applyThemeMode(Context context, String mode) {
        if (MODE_LIGHT.equals(mode)) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
            );
            return;
        }

        if (MODE_DARK.equals(mode)) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
            );
            return;
        }

        // From API 29 AppCompat follows the system setting itself; below that, the system night
        // flag is read once, so a later system change is not picked up until applyTheme runs
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            );
            return;
        }

        // Reads the system-wide uiMode and keeps only the night bits; the context only decides
        // whether to fall back to light mode.
        int currentNightMode = context == null
                ? Configuration.UI_MODE_NIGHT_NO
                : Resources.getSystem().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
            );
        } else {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
            );
        }
    }

    /**
     * 切换主题并重建页面
     */
    public static void switchThemeAndRecreate(Activity activity, String mode) {
        if (activity == null) return;

        saveThemeMode(activity, mode);
        applyThemeMode(activity, mode);

        // Recreation comes last, so the rebuilt activity inflates under the night mode just set.
        activity.recreate();
    }
}
