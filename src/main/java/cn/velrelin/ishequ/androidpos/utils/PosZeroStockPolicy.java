/*
 * Stores whether zero-stock products appear in the checkout product list and tells the list
 * whether to drop a given product.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;

/** 库存为 0 商品在收银商品列表中的显示策略。 */
public final class PosZeroStockPolicy {

    public static final String KEY_SHOW_ZERO_STOCK_PRODUCTS = "key_show_zero_stock_products";

    private PosZeroStockPolicy() {
    }

    /**
     * A null context and a missing setting both mean "show".
     */
    public static boolean shouldShowZeroStock(Context context) {
        if (context == null) {
            return true;
        }
        return PreferencesUtil.getBoolean(context, KEY_SHOW_ZERO_STOCK_PRODUCTS, true);
    }

    public static void setShowZeroStock(Context context, boolean show) {
        if (context == null) {
            return;
        }
        PreferencesUtil.setBoolean(context, KEY_SHOW_ZERO_STOCK_PRODUCTS, show);
    }

    /**
     * Drops a product only when the setting is off and stock is zero or negative. When the setting
     * is on, nothing is filtered.
     */
    public static boolean shouldFilterOut(boolean showZeroStock, int totalStocks) {
        return !showZeroStock && totalStocks <= 0;
    }
}
