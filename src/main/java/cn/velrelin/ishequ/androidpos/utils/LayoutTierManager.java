/*
 * Turns screen and pane widths into layout decisions: a three-level width tier, shelf column
 * counts and a touch-target size check. It also masks member names and phone numbers for display.
 * The Context overload reads the current configuration width, falls back to 360 dp, and then hands
 * off to the pure int-based method.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;

public class LayoutTierManager {

    /** 分级阈值（dp） */
    public static final int BREAKPOINT_COMPACT_MAX_DP = 599;
    public static final int BREAKPOINT_MEDIUM_MIN_DP = 600;
    public static final int BREAKPOINT_MEDIUM_MAX_DP = 839;
    public static final int BREAKPOINT_EXPANDED_MIN_DP = 840;

    /** 商品货架列数阈值（px） */
    public static final int SHELF_TWO_COLUMN_MIN_PANE_WIDTH_PX = 360;
    public static final int SHELF_THREE_COLUMN_MIN_PANE_WIDTH_PX = 500;

    /** 商品卡片间距（dp） */
    public static final int SHELF_HORIZONTAL_SPACING_DP = 8;

    public enum LayoutTier { COMPACT, MEDIUM, EXPANDED }

    /**
     * 根据 screenWidthDp 判定布局分级（纯函数，不依赖 Context）。
     */
    public static LayoutTier getLayoutTier(int screenWidthDp) {
        // Each boundary belongs to the upper tier, so 599 is COMPACT, 600 through 839 are MEDIUM
        // and 840 is EXPANDED.
        if (screenWidthDp < BREAKPOINT_MEDIUM_MIN_DP) {
            return LayoutTier.COMPACT;
        } else if (screenWidthDp < BREAKPOINT_EXPANDED_MIN_DP) {
            return LayoutTier.MEDIUM;
        } else {
            return LayoutTier.EXPANDED;
        }
    }

    /**
     * 从 Context 获取 screenWidthDp。
     */
    public static int getScreenWidthDp(Context context) {
        if (context == null || context.getResources() == null) {
            // A missing Context or Resources yields 360 dp, which the tier check maps to COMPACT.
            return 360;
        }
        return context.getResources().getConfiguration().screenWidthDp;
    }

    /**
     * 从 Context 获取布局分级（含安全回退）。
     */
    public static LayoutTier getLayoutTier(Context context) {
        return getLayoutTier(getScreenWidthDp(context));
    }

    /**
     * 按尺寸类别、是否横屏与 pane 宽度（px）计算货架列数。
     */
    public static int getShelfColumns(String sizeClass, boolean isLandscape, int paneWidthPx) {
        // Order matters here. An unmeasured pane gives 1 column before orientation is checked, and
        // landscape then gives 3 whatever the width. In portrait, only a non-SMALL size class
        // under 540 px gives 3, so with 400 px SMALL gives 4 while MEDIUM gives 3.
        if (paneWidthPx <= 0) return 1;
        if (isLandscape) return 3;
        if (!"SMALL".equals(sizeClass) && paneWidthPx < 540) return 3;
        return 4;
    }

    /**
     * 根据 pane 的实际宽度（dp）决定货架列数。
     * · paneWidthDp >= 540 → 4 列/行
     * · paneWidthDp > 0    → 3 列/行
     * · paneWidthDp <= 0   → 1 列/行（兜底）
     */
    public static int getShelfColumnsForPaneWidthDp(int paneWidthDp) {
        // Orientation and size class play no part in this rule, so 539 dp gives 3 columns and 540
        // dp gives 4.
        if (paneWidthDp <= 0) return 1;
        if (paneWidthDp >= 540) return 4;
        return 3;
    }

    /**
     * 根据 pane 的实际宽度（px）决定货架列数：宽度有效时固定 3 列。
     */
    public static int getShelfColumnsForPaneWidthPx(int paneWidthPx) {
        if (paneWidthPx <= 0) return 1;
        return 3;
    }

    /**
     * 触控目标尺寸是否不小于 48。
     */
    public static boolean isTouchTargetCompliant(int sizePx) {
        // The value is compared with 48 exactly as given, with no dp-to-px conversion.
        return sizePx >= 48;
    }

    /**
     * Whitespace-only names and phones count as empty, so they fall through to the generic label.
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Both parts present gives name（phone）, only a phone gives 会员（phone）, only a name gives the
     * name, and neither gives 会员. For example, a three-character name with 13812345678 yields its
     * first character plus ** followed by （138****5678）.
     */
    public static String formatMemberDisplay(String name, String phone) {
        if (isBlank(name) && isBlank(phone)) {
            return "会员";
        }
        String displayName = maskMemberName(name);
        String displayPhone = maskPhoneNumber(phone);
        if (!isBlank(displayName) && !isBlank(displayPhone)) {
            return displayName + "（" + displayPhone + "）";
        }
        if (!isBlank(displayName)) {
            return displayName;
        }
        if (!isBlank(displayPhone)) {
            return "会员（" + displayPhone + "）";
        }
        return "会员";
    }

    /**
     * The name is trimmed first. One character stays as is, two keep the first plus one star, and
     * longer names keep the first character plus stars.
     */
    public static String maskMemberName(String name) {
        if (isBlank(name)) {
            return "";
        }
        String cleanName = name.trim();
        int length = cleanName.length();
        if (length == 1) {
            return cleanName;
        }
        if (length == 2) {
            return cleanName.charAt(0) + "*";
        }
        StringBuilder out = new StringBuilder();
        out.append(cleanName.charAt(0));
        // The length here is at least 3, so this is always 2, and characters past the second are
        // dropped rather than starred; a five-character name becomes three characters long.
        int masked = Math.min(cleanName.length() - 1, 2);
        for (int i = 0; i < masked; i++) {
            out.append('*');
        }
        return out.toString();
    }

    /**
     * An 11-character number keeps its first 3 and last 4 characters around four stars. Any other
     * length over 7 does the same, so every result above 7 characters comes out 11 long. Numbers
     * of 7 or fewer characters come back trimmed but unmasked.
     */
    public static String maskPhoneNumber(String phone) {
        if (isBlank(phone)) {
            return "";
        }
        String cleanPhone = phone.trim();
        if (cleanPhone.length() == 11) {
            return cleanPhone.substring(0, 3) + "****" + cleanPhone.substring(7);
        }
        if (cleanPhone.length() > 7) {
            int length = cleanPhone.length();
            return cleanPhone.substring(0, 3) + "****" + cleanPhone.substring(length - 4);
        }
        return cleanPhone;
    }
}
