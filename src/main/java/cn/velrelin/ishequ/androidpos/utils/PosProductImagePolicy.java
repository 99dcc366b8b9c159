/*
 * Decides whether a product-image choice should be stored and which value to show, with a user's
 * own choice taking priority over the default.
 */
package cn.velrelin.ishequ.androidpos.utils;

/**
 * 商品图片显示开关的本地持久化策略。
 */
public final class PosProductImagePolicy {

    public static final String KEY_SHOW_PRODUCT_IMAGES = "key_show_product_images";

    private PosProductImagePolicy() {
    }

    public static boolean shouldPersistChoice(boolean changed, boolean userSet) {
        return changed || userSet;
    }

    public static boolean shouldShowProductImages(boolean hasUserChoice,
                                                  boolean userChoice,
                                                  boolean defaultValue) {
        return hasUserChoice ? userChoice : defaultValue;
    }
}
