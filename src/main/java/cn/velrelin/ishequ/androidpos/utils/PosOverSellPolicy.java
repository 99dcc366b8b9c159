/*
 * Decides whether a product may be added to the cart or have its quantity raised, using a stored
 * oversell switch and the product's stock. The switch is read through PreferencesUtil and defaults
 * to off.
 */
package cn.velrelin.ishequ.androidpos.utils;

import android.content.Context;

import cn.velrelin.ishequ.androidpos.bean.ProductListBean;

/**
 * 是否允许超卖（无库存下单）策略。
 *
 * <p><b>作用范围：</b>{@link #canAddOrIncrease(Context, ProductListBean.DataBean, int, int)}
 * 开启后库存不做上限判断，允许无库存商品完成收银。</p>
 *
 * <p><b>非条码商品</b>不因 totalStocks=0 被拦住，与超卖开关无关。</p>
 */
public final class PosOverSellPolicy {

    /** SharedPreferences key */
    public static final String PREF_KEY_ALLOW_OVERSELL = "key_allow_oversell";

    private PosOverSellPolicy() {
    }

    /** 是否允许超卖，默认关闭（不允许无库存下单）。 */
    public static final boolean DEFAULT_ALLOW_OVERSELL = false;

    /**
     * A null context reads as the default, which is off.
     */
    public static boolean isAllowOverSell(Context context) {
        if (context == null) {
            return DEFAULT_ALLOW_OVERSELL;
        }
        return PreferencesUtil.getBoolean(context, PREF_KEY_ALLOW_OVERSELL, DEFAULT_ALLOW_OVERSELL);
    }

    public static void setAllowOverSell(Context context, boolean allow) {
        if (context == null) {
            return;
        }
        PreferencesUtil.setBoolean(context, PREF_KEY_ALLOW_OVERSELL, allow);
    }

    /**
     * 判断是否可以新增或增加指定数量。
     *
     * @param currentQty  购物车中该商品当前数量
     * @param deltaQty    本次增加数量
     * @return true 允许，false 超出可售库存
     */
    public static boolean canAddOrIncrease(Context context,
                                           ProductListBean.DataBean product,
                                           int currentQty,
                                           int deltaQty) {
        // The checks run in this order: a null product is refused; an enabled oversell switch
        // allows everything; non-barcode items skip the stock check; zero or negative stock
        // refuses; otherwise the new total must not exceed stock. Example: stock 5, current 4,
        // delta 2 gives 6 > 5, so false; delta 1 gives 5, so true.
        if (product == null) {
            return false;
        }
        if (isAllowOverSell(context)) {
            return true;
        }
        // 非条码商品不校验库存
        if (product.isNonBarcode()) {
            return true;
        }
        int totalStocks = product.getTotalStocks();
        if (totalStocks <= 0) {
            return false;
        }
        return currentQty + deltaQty <= totalStocks;
    }
}
