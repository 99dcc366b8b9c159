/*
 * Applies the stored status bar preference to an activity's window: the bar is hidden with the
 * fullscreen flag unless the setting is on.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import cn.velrelin.ishequ.androidpos.R;

public final class PosSystemUiHelper {

    private PosSystemUiHelper() {
    }

    public static void applyStatusBarPreference(Activity activity) {
        if (activity == null) {
            return;
        }
        // A missing setting reads as false, so the status bar is hidden by default.
        boolean showStatusBar = PreferencesUtil.getBoolean(
                activity, PosStatusBarPolicy.KEY_SHOW_STATUS_BAR, false);
        Window window = activity.getWindow();
        // Translucent status is cleared in both branches, so a visible bar takes the solid color
        // set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        boolean hideStatusBar = PosStatusBarPolicy.shouldHideStatusBar(showStatusBar);
        if (hideStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.pos_sidebar_bg));
        // Clearing the light-status-bar flag keeps status icons light on the sidebar-colored bar.
        // This flag exists from API 23 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
