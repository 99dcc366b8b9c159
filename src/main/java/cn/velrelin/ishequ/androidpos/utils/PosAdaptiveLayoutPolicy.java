/*
 * Holds static, stateless width rules for POS screens. They decide when business pages split into
 * two columns, how wide the drawer is, how many columns product management uses and whether camera
 * scanning is offered.
 */
package cn.velrelin.ishequ.androidpos.utils;

public final class PosAdaptiveLayoutPolicy {

    private PosAdaptiveLayoutPolicy() {
    }

    public static boolean shouldUseTwoColumnBusinessLayout(int widthDp, boolean drawerOpen) {
        // The width argument has no effect, and only a closed drawer enables two columns.
        return !drawerOpen;
    }

    public static int getDrawerWidthDp(int widthDp) {
        int safeWidthDp = Math.max(0, widthDp);
        if (safeWidthDp == 0) {
            return 0;
        }
        // The drawer takes 84% of the width, clamped to 280–320 dp and never wider than the
        // screen. So 360 dp gives 302, 300 dp gives 280, and 200 dp gives 200.
        int representativeWidthDp = Math.round(safeWidthDp * 0.84f);
        return Math.min(safeWidthDp, Math.min(MAX_DRAWER_WIDTH_DP, Math.max(MIN_DRAWER_WIDTH_DP, representativeWidthDp)));
    }

    public static final int NAVIGATION_RAIL_WIDTH_DP = 76;
    public static final int MIN_DRAWER_WIDTH_DP = 280;
    public static final int MAX_DRAWER_WIDTH_DP = 320;

    public static boolean shouldUseTwoColumnBusinessLayout(boolean drawerOpen) {
        return shouldUseTwoColumnBusinessLayout(0, drawerOpen);
    }

    public static boolean shouldUseDrawerNavigation(boolean hasPage) {
        return hasPage;
    }

    public static int getProductManagementColumnCount(int availableWidthDp) {
        // Under 480 dp gives one column, under 768 two, under 1000 three, otherwise four; for
        // example, 800 dp gives 3.
        if (availableWidthDp < 480) return 1;
        if (availableWidthDp < 768) return 2;
        if (availableWidthDp < 1000) return 3;
        return 4;
    }

    public static boolean shouldShowCameraScanButton(
            int screenWidthDp,
            boolean cameraScanSupported,
            int cameraPermissionState) {
        // Under 600 dp counts as compact, the same boundary as the COMPACT tier.
        boolean compactWidth = screenWidthDp < 600;
        // Camera scan support is required; then either of the other two conditions shows the button.
        return cameraScanSupported && (cameraPermissionState == 2 || compactWidth);
    }
}
