/*
 * Holds one process-wide POS sale: the cart lines, the bound member, a payment-in-progress flag
 * and the rounding mode, with every instance method synchronized on the singleton. Scanned product
 * DTOs become cart lines through convertDtoToCartItem and addItem. The per-item and whole-order
 * discount and price methods rewrite price and discountRate while pinning oriPrice as the base
 * that later changes start from. The total methods recompute original, discounted, payable and
 * rounding amounts from those fields on every call, and getPayableAmount passes the subtotal
 * through the static calculateRoundedAmount. clearCart resets all state for the next sale.
 */
package cn.velrelin.ishequ.androidpos.controller;

import cn.velrelin.ishequ.androidpos.api.PosMemberDto;
import cn.velrelin.ishequ.androidpos.api.PosProductDto;
import cn.velrelin.ishequ.androidpos.bean.ProductListBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * POS 购物车会话管理器（单例）。
 * <p>
 * 跨页面持有当前购物车状态，包括商品列表、当前会员、支付阶段标记以及抹零模式。
 * 对购物车的增删改查、支付阶段转换等操作全部串行化。
 */
public class CartSessionManager {

    /**
     * Volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile CartSessionManager instance;
    /**
     * Cart lines owned by this manager; addItem stores its own copies, and a line's position here
     * is the index the per-item price methods take.
     */
    private final List<ProductListBean.DataBean> cartItems = new ArrayList<>();
    private PosMemberDto currentMember = null;
    private boolean isPaymentInProgress = false;
    /**
     * Only getPayableAmount and the amounts derived from it apply this mode; resetAllDiscounts and
     * clearCart set it back to NONE.
     */
    private PosRoundingMode roundingMode = PosRoundingMode.NONE;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CartSessionManager getInstance() {
        if (instance == null) {
            synchronized (CartSessionManager.class) {
                if (instance == null) {
                    instance = new CartSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The labels are display text only; the arithmetic for each mode lives in
     * calculateRoundedAmount.
     */
    public enum PosRoundingMode {
        NONE("不抹零"),
        ROUND_DOWN_FEN("抹分"),
        ROUND_DOWN_JIAO("抹角"),
        ROUND_HALF_UP_JIAO("四舍五入到角"),
        ROUND_HALF_UP_YUAN("四舍五入到元");

        private final String label;

        PosRoundingMode(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * 获得现在用来抹零的模式。
     */
    public synchronized PosRoundingMode getRoundingMode() {
        return roundingMode;
    }

    /**
     * 保存当前抹零模式，传入 null 视为不抹零。
     */
    public synchronized void setRoundingMode(PosRoundingMode roundingMode) {
        // Mapping null to NONE keeps the field non-null for getPayableAmount.
        this.roundingMode = roundingMode == null ? PosRoundingMode.NONE : roundingMode;
    }

    /**
     * 把扫码命中的商品 DTO 转换为购物车内部使用的结构。
     */
    public synchronized ProductListBean.DataBean convertDtoToCartItem(PosProductDto dto) {
        if (dto == null) {
            return null;
        }

        ProductListBean.DataBean item = new ProductListBean.DataBean();

        item.setProductId(dto.getProductId());
        item.setSkuId(dto.getSkuId());
        item.setProdName(dto.getProductName());
        item.setBarCode(dto.getBarcode());

        // A missing tax price becomes 0, and oriPrice, price and vipPrice all start equal, so the
        // new line has discount 100 (no discount), quantity 1 and no manual change.
        double price = dto.getTaxPrice() != null ? dto.getTaxPrice().doubleValue() : 0D;
        item.setOriPrice(price);
        item.setPrice(price);
        item.setVipPrice(price);
        item.setDiscountRate(100D);
        item.setPriceModified(false);
        item.setOrderNum(1);
        // A missing canSell flag defaults to sellable, and a missing stock to 0; intValue drops
        // any fractional stock.
        item.setCanSell(dto.getCanSell() != null ? dto.getCanSell() : true);

        item.setTotalStocks(dto.getAvailableStock() != null ? dto.getAvailableStock().intValue() : 0);

        return item;
    }

    /**
     * 把扫码命中的商品加入当前购物车。
     */
    public synchronized void addScannedProduct(PosProductDto dto) {
        // A null DTO converts to null, so nothing is added.
        ProductListBean.DataBean item = convertDtoToCartItem(dto);
        if (item != null) {
            addItem(item);
        }
    }

    /**
     * 把一个商品加入购物车；重复商品累加数量而非新增条目。
     */
    public synchronized void addItem(ProductListBean.DataBean item) {
        if (item == null) {
            return;
        }

        // 检查购物车是否已有此商品（按多种标识匹配），有则累加数量
        for (ProductListBean.DataBean existingItem : cartItems) {
            boolean isMatching = false;
            
            // 尝试按条码比较（去除空格）
            String existingBarcode = existingItem.getBarCode() != null ? String.valueOf(existingItem.getBarCode()).trim() : "";
            String itemBarcode = item.getBarCode() != null ? String.valueOf(item.getBarCode()).trim() : "";
            if (!existingBarcode.isEmpty() && existingBarcode.equals(itemBarcode)) {
                isMatching = true;
            }
            
            // 尝试按 SKU 比较（去除空格）
            String existingSkuId = existingItem.getSkuId() != null ? existingItem.getSkuId().trim() : "";
            String itemSkuId = item.getSkuId() != null ? item.getSkuId().trim() : "";
            if (!existingSkuId.isEmpty() && existingSkuId.equals(itemSkuId)) {
                isMatching = true;
            }
            
            // 尝试按商品 ID 比较（去除空格）
            String existingProductId = existingItem.getProductId() != null ? existingItem.getProductId().trim() : "";
            String itemProductId = item.getProductId() != null ? item.getProductId().trim() : "";
            if (!existingProductId.isEmpty() && existingProductId.equals(itemProductId)) {
                isMatching = true;
            }

            if (isMatching) {
                // 已存在，累加数量，不新增条目
                int addQuantity = item.getOrderNum() > 0 ? item.getOrderNum() : 1;
                existingItem.setOrderNum(existingItem.getOrderNum() + addQuantity);
                return;
            }
        }
        
        // 购物车无此商品，新增条目
        ProductListBean.DataBean cartItem = new ProductListBean.DataBean();
        cartItem.setProdId(item.getProdId());
        cartItem.setProdName(item.getProdName());
        double originalPrice = item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice();
        cartItem.setOriPrice(originalPrice);
        cartItem.setPrice(item.getPrice() > 0D ? item.getPrice() : originalPrice);
        cartItem.setDiscountRate(item.getDiscountRate() > 0D ? item.getDiscountRate() : 100D);
        cartItem.setPriceModified(item.isPriceModified());
        cartItem.setOrderNum(item.getOrderNum() > 0 ? item.getOrderNum() : 1);
        cartItem.setPic(item.getPic());
        cartItem.setBarCode(item.getBarCode());
        cartItem.setSkuId(item.getSkuId());
        cartItem.setProductId(item.getProductId());
        cartItem.setCanSell(item.isCanSell());
        cartItem.setTotalStocks(item.getTotalStocks());
        cartItem.setNonBarcode(item.isNonBarcode());
        cartItem.setProductType(item.getProductType());
        cartItems.add(cartItem);
    }

    /**
     * 返回当前购物车商品列表（不可变副本，包含数量字段）。
     * 遍历 ProductListBean.DataBean.orderNum 字段获取数量。
     */
    public synchronized List<ProductListBean.DataBean> getCartItems() {
        // The list is a snapshot, but it holds the same DataBean objects as the cart.
        return Collections.unmodifiableList(new ArrayList<>(cartItems));
    }

    /**
     * 返回购物车当前总件数（所有商品的数量之和）
     */
    public synchronized int getTotalQuantity() {
        int total = 0;
        for (ProductListBean.DataBean item : cartItems) {
            total += item.getOrderNum();
        }
        return total;
    }

    /**
     * 按折扣率（百分比）调整单个商品的售价。
     */
    public synchronized void applyItemDiscount(int position, double discountRate) {
        // Out-of-range positions are ignored without error.
        if (position < 0 || position >= cartItems.size()) {
            return;
        }
        ProductListBean.DataBean item = cartItems.get(position);
        // Pinning oriPrice means repeated discounts do not compound: with oriPrice 10, a rate of
        // 80 gives 8.00, and a later rate of 50 gives 5.00, not 4.00.
        double basePrice = item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice();
        item.setOriPrice(basePrice);
        item.setDiscountRate(discountRate);
        item.setPriceModified(true);
        BigDecimal discount = BigDecimal.valueOf(discountRate);
        // The factor is rounded to 4 places before multiplying, e.g. rate 33.333 gives 0.3333, and
        // 10 × 0.3333 = 3.333 rounds to 3.33.
        BigDecimal factor = discount.divide(BigDecimal.valueOf(100L), 4, RoundingMode.HALF_UP);
        BigDecimal price = BigDecimal.valueOf(basePrice).multiply(factor).setScale(2, RoundingMode.HALF_UP);
        item.setPrice(price.doubleValue());
    }

    /**
     * 将单个商品设为新的售价。
     */
    public synchronized void applyItemPrice(int position, double targetPrice) {
        if (position < 0 || position >= cartItems.size()) {
            return;
        }
        ProductListBean.DataBean item = cartItems.get(position);
        double originalPrice = item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice();
        item.setOriPrice(originalPrice);
        BigDecimal price = BigDecimal.valueOf(targetPrice).setScale(2, RoundingMode.HALF_UP);
        item.setPrice(price.doubleValue());
        item.setPriceModified(true);
        // The rate is derived back from the rounded price, e.g. original 10 and target 7.5 give
        // 7.50 / 10 = 0.7500, so 75.00; without a base price the rate falls back to 100.
        if (originalPrice > 0D) {
            BigDecimal discountRate = price
                    .divide(BigDecimal.valueOf(originalPrice), 4, RoundingMode.HALF_UP)
                    .multiply(BigDecimal.valueOf(100L))
                    .setScale(2, RoundingMode.HALF_UP);
            item.setDiscountRate(discountRate.doubleValue());
        } else {
            item.setDiscountRate(100D);
        }
    }

    /**
     * 恢复单个商品的原始金额，不影响其他商品状态
     */
    public synchronized void resetItemPrice(int position) {
        if (position < 0 || position >= cartItems.size()) {
            return;
        }
        ProductListBean.DataBean item = cartItems.get(position);
        // This restores the oriPrice that addItem or the discount methods pinned, or keeps the
        // current price when none is recorded. The rounding mode is left unchanged, unlike in
        // resetAllDiscounts.
        item.setPrice(item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice());
        item.setDiscountRate(100D);
        item.setPriceModified(false);
    }

    /**
     * 对当前购物车应用统一原价折扣；covered 为 false 时跳过已改价的商品。
     */
    public synchronized void applyOverallDiscount(double discountRate, boolean covered) {
        for (ProductListBean.DataBean item : cartItems) {
            // Any earlier discount or price change sets priceModified, so with covered false those
            // lines keep their price; with covered true they are recomputed from oriPrice.
            if (item.isPriceModified() && !covered) {
                continue;
            }
            double basePrice = item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice();
            item.setOriPrice(basePrice);
            item.setDiscountRate(discountRate);
            item.setPriceModified(true);
            BigDecimal factor = BigDecimal.valueOf(discountRate)
                    .divide(BigDecimal.valueOf(100L), 4, RoundingMode.HALF_UP);
            BigDecimal price = BigDecimal.valueOf(basePrice).multiply(factor).setScale(2, RoundingMode.HALF_UP);
            item.setPrice(price.doubleValue());
        }
    }

    /**
     * 用目标应收金额按当前折后小计比例反推各商品售价，最后一项承担分摊余额。
     */
    public synchronized void applyOverallPrice(BigDecimal targetTotalPrice) {
        // A null target or an empty cart leaves prices untouched, and a negative target is treated
        // as zero.
        if (targetTotalPrice == null || cartItems.isEmpty()) {
            return;
        }

        BigDecimal targetAmount = targetTotalPrice.compareTo(BigDecimal.ZERO) < 0
                ? BigDecimal.ZERO
                : targetTotalPrice;
        // Shares are proportional to current discounted prices, not original ones; a zero subtotal
        // returns early because it would be the divisor below.
        BigDecimal originalSubtotal = getDiscountedSubtotal();
        if (originalSubtotal.compareTo(BigDecimal.ZERO) <= 0) {
            return;
        }

        BigDecimal allocatedAmount = BigDecimal.ZERO;
        int lastIndex = cartItems.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            ProductListBean.DataBean item = cartItems.get(i);
            // The quantity is floored at 1 only for the division here, while the subtotal uses the
            // raw orderNum.
            int quantity = Math.max(1, item.getOrderNum());
            // The last line absorbs the remainder so rounding on earlier lines does not drift the
            // total: A at 10×1 and B at 5×2 make a subtotal of 20; with a target of 15, A takes 15
            // × 0.5 = 7.50 and B gets 7.50 / 2 = 3.75. If the remainder does not split evenly, the
            // total can differ by a cent, e.g. 7.51 / 2 rounds to 3.76.
            if (i == lastIndex) {
                BigDecimal remainingAmount = targetAmount.subtract(allocatedAmount)
                        .setScale(2, RoundingMode.HALF_UP);
                // Earlier lines rounding upward can overshoot the target, so the remainder is
                // clamped at zero.
                if (remainingAmount.compareTo(BigDecimal.ZERO) < 0) {
                    remainingAmount = BigDecimal.ZERO;
                }
                BigDecimal price = remainingAmount
                        .divide(BigDecimal.valueOf(quantity), 2, RoundingMode.HALF_UP);
                item.setPrice(price.doubleValue());
                item.setPriceModified(true);
                // When no oriPrice is recorded, the base is the new price itself and the rate
                // would come out as 100.
                double basePrice = item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice();
                if (basePrice > 0D) {
                    BigDecimal discountRate = price
                            .divide(BigDecimal.valueOf(basePrice), 4, RoundingMode.HALF_UP)
                            .multiply(BigDecimal.valueOf(100L))
                            .setScale(2, RoundingMode.HALF_UP);
                    item.setDiscountRate(discountRate.doubleValue());
                }
                continue;
            }

            BigDecimal currentLineAmount = BigDecimal.valueOf(item.getPrice())
                    .multiply(BigDecimal.valueOf(quantity));
            BigDecimal targetLineAmount = targetAmount
                    .multiply(currentLineAmount.divide(originalSubtotal, 6, RoundingMode.HALF_UP))
                    .setScale(2, RoundingMode.HALF_UP);
            BigDecimal price = targetLineAmount
                    .divide(BigDecimal.valueOf(quantity), 2, RoundingMode.HALF_UP);
            // The rounded unit price times the quantity is accumulated, not targetLineAmount, so
            // per-unit rounding also flows into the last line's remainder.
            allocatedAmount = allocatedAmount.add(price.multiply(BigDecimal.valueOf(quantity)));
            item.setPrice(price.doubleValue());
            item.setPriceModified(true);
            double basePrice = item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice();
            if (basePrice > 0D) {
                BigDecimal discountRate = price
                        .divide(BigDecimal.valueOf(basePrice), 4, RoundingMode.HALF_UP)
                        .multiply(BigDecimal.valueOf(100L))
                        .setScale(2, RoundingMode.HALF_UP);
                item.setDiscountRate(discountRate.doubleValue());
            }
        }
    }

    /**
     * 将所有商品恢复原始金额，并重置抹零模式
     */
    public synchronized void resetAllDiscounts() {
        for (ProductListBean.DataBean item : cartItems) {
            // This is the same restore as resetItemPrice, applied to every line, and it also
            // clears the rounding mode below.
            item.setPrice(item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice());
            item.setDiscountRate(100D);
            item.setPriceModified(false);
        }
        roundingMode = PosRoundingMode.NONE;
    }

    // 计算整单原始应收总额，不受单品或整单折扣影响。
    public synchronized BigDecimal getOriginalTotalAmount() {
        BigDecimal total = BigDecimal.ZERO;
        for (ProductListBean.DataBean item : cartItems) {
            double basePrice = item.getOriPrice() > 0D ? item.getOriPrice() : item.getPrice();
            BigDecimal price = BigDecimal.valueOf(basePrice);
            // The quantity is used as stored, unlike applyOverallPrice, which treats quantities
            // below 1 as 1.
            BigDecimal quantity = BigDecimal.valueOf(item.getOrderNum());
            total = total.add(price.multiply(quantity));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 获取当前折扣后的合计金额
     */
    public synchronized BigDecimal getDiscountedSubtotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (ProductListBean.DataBean item : cartItems) {
            // Line totals are summed at full precision and rounded to cents only once, at the end.
            BigDecimal price = BigDecimal.valueOf(item.getPrice());
            BigDecimal quantity = BigDecimal.valueOf(item.getOrderNum());
            total = total.add(price.multiply(quantity));
        }
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 获取购物车总金额（与 getDiscountedSubtotal 等价）
     */
    public synchronized BigDecimal getTotalAmount() {
        return getDiscountedSubtotal();
    }

    /**
     * 获取按当前抹零模式处理后的应付金额
     */
    public synchronized BigDecimal getPayableAmount() {
        BigDecimal subtotal = getDiscountedSubtotal();
        // Example: a subtotal of 23.47 under ROUND_DOWN_JIAO gives 23.00.
        return calculateRoundedAmount(subtotal, roundingMode);
    }

    /**
     * 获取抹零金额（折扣合计与应付金额的差值）
     */
    public synchronized BigDecimal getRoundingAmount() {
        BigDecimal subtotal = getDiscountedSubtotal();
        BigDecimal payable = getPayableAmount();
        BigDecimal rounding = subtotal.subtract(payable);
        // Half-up modes can raise the amount, e.g. 23.56 becomes 23.60; the negative difference is
        // then reported as 0.00.
        return rounding.compareTo(BigDecimal.ZERO) > 0 ? rounding.setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO.setScale(2);
    }

    /**
     * 获取已优惠金额（原价合计与应付金额的差值）
     */
    public synchronized BigDecimal getTotalDiscountAmount() {
        BigDecimal originalAmount = getOriginalTotalAmount();
        BigDecimal discountedAmount = getPayableAmount();
        // Measured against the payable amount, so rounding counts as discount; a price raised
        // above the original gives a negative difference, reported as 0.00.
        BigDecimal discount = originalAmount.subtract(discountedAmount);
        return discount.compareTo(BigDecimal.ZERO) > 0
                ? discount.setScale(2, RoundingMode.HALF_UP)
                : BigDecimal.ZERO.setScale(2);
    }

    /**
     * 计算抹零后的金额。
     */
    public static BigDecimal calculateRoundedAmount(BigDecimal amount, PosRoundingMode roundingMode) {
        // Static and independent of the cart state, so callers can preview any mode on any amount.
        if (amount == null) {
            return BigDecimal.ZERO.setScale(2);
        }
        if (roundingMode == null || roundingMode == PosRoundingMode.NONE) {
            return amount.setScale(2, RoundingMode.HALF_UP);
        }

        switch (roundingMode) {
            case ROUND_DOWN_FEN:
                // DOWN truncates toward zero: 12.37 keeps the jiao, giving 12.30; the second
                // setScale only adds a zero digit and never needs to round.
                return amount.setScale(1, RoundingMode.DOWN).setScale(2);
            case ROUND_DOWN_JIAO:
                // 12.37 drops both jiao and fen, giving 12.00.
                return amount.setScale(0, RoundingMode.DOWN).setScale(2);
            case ROUND_HALF_UP_JIAO:
                // 12.35 rounds to 12.40, and 12.34 rounds to 12.30.
                return amount.setScale(1, RoundingMode.HALF_UP).setScale(2);
            case ROUND_HALF_UP_YUAN:
                // 12.50 rounds to 13.00, and 12.49 rounds to 12.00.
                return amount.setScale(0, RoundingMode.HALF_UP).setScale(2);
            case NONE:
            default:
                return amount.setScale(2, RoundingMode.HALF_UP);
        }
    }

    // ==================== 会员相关方法 ====================

    /**
     * 设置当前会员信息，传入 null 表示取消会员。
     */
    public synchronized void setMember(PosMemberDto member) {
        this.currentMember = member;
    }

    /**
     * 获取当前会员，未绑定时返回 null。
     */
    public synchronized PosMemberDto getMember() {
        return currentMember;
    }

    // ==================== 支付阶段标记 ====================

    /**
     * 标记进入支付阶段（支付已开始）。
     */
    public synchronized void enterPayment() {
        // Only a flag; nothing in the cart is locked or changed, and cancelPaymentAndReturnToCart
        // or clearCart clears it.
        this.isPaymentInProgress = true;
    }

    /**
     * 判断当前是否处于支付阶段。
     */
    public synchronized boolean isPaymentInProgress() {
        return isPaymentInProgress;
    }

    /**
     * 用户取消支付，取消支付标记，返回购物车。
     * <p>
     * 说明：商品信息已经完全保存在 cartItems 中，无需任何恢复动作。
     * 本方法只是标记用户从支付页面返回购物车的意图。
     */
    public synchronized void cancelPaymentAndReturnToCart() {
        this.isPaymentInProgress = false;
    }

    // ==================== 购物车清空方法 ====================

    /**
     * 清空购物车与当前会员，重置支付阶段标记和抹零模式。
     */
    public synchronized void clearCart() {
        // The member, the payment flag and the rounding mode are reset together with the lines, so
        // nothing carries into the next sale.
        cartItems.clear();
        currentMember = null;
        isPaymentInProgress = false;
        roundingMode = PosRoundingMode.NONE;
    }

}
