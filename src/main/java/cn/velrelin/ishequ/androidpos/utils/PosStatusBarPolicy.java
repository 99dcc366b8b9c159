/*
 * Holds the status bar preference key and turns the "show" setting into its inverse, a "hide"
 * decision.
 */
package cn.velrelin.ishequ.androidpos.utils;

public final class PosStatusBarPolicy {

    public static final String KEY_SHOW_STATUS_BAR = "key_pos_show_status_bar";

    private PosStatusBarPolicy() {
    }

    public static boolean shouldHideStatusBar(boolean showStatusBar) {
        return !showStatusBar;
    }
}
