package cn.velrelin.ishequ.androidpos.controller;

import cn.velrelin.ishequ.androidpos.api.PosProductDto;

/**
 * POS统一扫码路由分发器。
 *
 * 根据 requestCode/resultCode、条码内容以及当前是否处于支付或充值阶段，
 * 将扫码分发到正确的路由目标，不依赖 Android Intent。
 */
public class PosScanRouteDispatcher {

    /**
     * RESULT_OK and RESULT_CANCELED use the same values as Android's Activity result codes, -1 and
     * 0.
     */
    public static final int REQUEST_CODE_SCAN = 0x1001;
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELED = 0;

    /**
     * 分发目标枚举。
     */
    public enum RouteTarget {
        /** 扫码被忽略（取消/空码/无效 intent） */
        IGNORED,
        /** 分发给支付组件 */
        PAYMENT,
        /** 分发给充值组件 */
        RECHARGE,
        /** 分发给购物车 */
        CART_ADD
    }

    /**
     * 扫码分发回调接口。
     */
    public interface ScanDispatchCallback {
        /** 分发给购物车 */
        void onCartAdd(String barcode);

        /** 扫码被忽略 */
        void onIgnored();

        /** 分发给支付组件 */
        void onPayment(String barcode);

        /** 分发给充值组件，默认不处理 */
        default void onRecharge(String barcode) {}
    }

    /**
     * 规范化条码：strip 首尾空白，空或 null 返回 null。
     */
    public static String normalizeBarcode(String barcode) {
        if (barcode == null) {
            return null;
        }
        String trimmed = barcode.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * 根据 requestCode/resultCode 和条码内容决定路由目标，不触发任何回调。
     *
     * @param requestCode         onActivityResult 的 requestCode
     * @param resultCode          onActivityResult 的 resultCode
     * @param barcode             原始条码字符串
     * @param isPaymentInProgress 是否处于支付阶段
     * @return 路由目标
     */
    public static RouteTarget determineRoute(int requestCode, int resultCode, String barcode, boolean isPaymentInProgress) {
        String normalized = normalizeBarcode(barcode);
        boolean isValidScan = normalized != null;

        // A foreign request code, a non-OK result, or a blank barcode all route to IGNORED.
        if (!isScanResultSuccess(requestCode, resultCode, isValidScan)) {
            return RouteTarget.IGNORED;
        }

        // Payment takes precedence. This path never returns RECHARGE.
        if (isPaymentInProgress) {
            return RouteTarget.PAYMENT;
        }

        // 非支付阶段的扫码加入购物车
        return RouteTarget.CART_ADD;
    }

    /**
     * 分发扫码结果，返回路由目标，不做额外日志。
     *
     * @param requestCode         onActivityResult 的 requestCode
     * @param resultCode          onActivityResult 的 resultCode
     * @param barcode             原始条码字符串
     * @param isPaymentInProgress 是否处于支付阶段
     * @param callback            回调接口
     */
    public static RouteTarget dispatch(int requestCode, int resultCode, String barcode, boolean isPaymentInProgress, ScanDispatchCallback callback) {
        RouteTarget target = determineRoute(requestCode, resultCode, barcode, isPaymentInProgress);
        // Callbacks get the trimmed barcode. It is never null for PAYMENT or CART_ADD, because
        // both targets require a non-blank code.
        String normalized = normalizeBarcode(barcode);

        if (callback != null) {
            switch (target) {
                case PAYMENT:
                    callback.onPayment(normalized);
                    break;
                case CART_ADD:
                    callback.onCartAdd(normalized);
                    break;
                // Only IGNORED can reach here, since determineRoute never yields RECHARGE.
                default:
                    callback.onIgnored();
                    break;
            }
        }

        return target;
    }

    /**
     * 根据硬件扫码枪输入的条码和当前阶段决定路由目标，不触发任何回调。
     *
     * @param barcode              原始条码字符串
     * @param isPaymentInProgress  是否处于支付阶段
     * @param isRechargeInProgress 是否处于充值阶段
     * @return 路由目标
     */
    public static RouteTarget determineHardwareRoute(String barcode, boolean isPaymentInProgress, boolean isRechargeInProgress) {
        // Hardware input has no request or result code to check. Only the barcode and the phase
        // flags count.
        String normalized = normalizeBarcode(barcode);
        if (normalized == null || normalized.isEmpty()) {
            return RouteTarget.IGNORED;
        }
        // When both flags are set, payment wins over recharge.
        if (isPaymentInProgress) {
            return RouteTarget.PAYMENT;
        }
        if (isRechargeInProgress) {
            return RouteTarget.RECHARGE;
        }
        return RouteTarget.CART_ADD;
    }

    /**
     * 分发硬件扫码枪的扫码结果，返回路由目标。
     *
     * @param barcode              原始条码字符串
     * @param isPaymentInProgress  是否处于支付阶段
     * @param isRechargeInProgress 是否处于充值阶段
     * @param callback             回调接口
     */
    public static RouteTarget dispatchHardwareScan(String barcode, boolean isPaymentInProgress, boolean isRechargeInProgress, ScanDispatchCallback callback) {
        RouteTarget target = determineHardwareRoute(barcode, isPaymentInProgress, isRechargeInProgress);
        String normalized = normalizeBarcode(barcode);

        if (callback != null) {
            switch (target) {
                case PAYMENT:
                    callback.onPayment(normalized);
                    break;
                case RECHARGE:
                    // onRecharge does nothing by default, so a callback that does not override it
                    // drops recharge scans.
                    callback.onRecharge(normalized);
                    break;
                case CART_ADD:
                    callback.onCartAdd(normalized);
                    break;
                default:
                    callback.onIgnored();
                    break;
            }
        }

        return target;
    }

    /**
     * 分发扫码结果，并在返回路由目标为 CART_ADD 时自动将商品加入购物车。
     *
     * @param requestCode         onActivityResult 的 requestCode
     * @param resultCode          onActivityResult 的 resultCode
     * @param barcode             原始条码字符串
     * @param isPaymentInProgress 是否处于支付阶段
     * @param cartManager         购物车会话管理器，非 null 时存储扫码命中的商品
     * @param productDto          扫码命中的商品 DTO，非 null 且路由为 CART_ADD 时执行购物车存储
     * @param callback            回调接口
     */
    public static RouteTarget dispatchToCartSession(int requestCode, int resultCode, String barcode, boolean isPaymentInProgress, CartSessionManager cartManager, PosProductDto productDto, ScanDispatchCallback callback) {
        // The callback runs before the cart is updated. The item added is productDto, not a lookup
        // by barcode, and nothing is added without a DTO.
        RouteTarget target = dispatch(requestCode, resultCode, barcode, isPaymentInProgress, callback);

        if (target == RouteTarget.CART_ADD && cartManager != null && productDto != null) {
            cartManager.addScannedProduct(productDto);
        }

        return target;
    }

    /**
     * 判断扫码结果是否有效（requestCode 匹配且 resultCode 为 RESULT_OK 且有条码）。
     * 供 Activity 在接收 onActivityResult 时统一使用。
     */
    public static boolean isScanResultSuccess(int requestCode, int resultCode, boolean hasBarcode) {
        return requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && hasBarcode;
    }
}
