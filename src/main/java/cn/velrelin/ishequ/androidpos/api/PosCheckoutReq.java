/*
 * Serializable request body for a checkout: order-level amounts, member and payment fields, plus a
 * list of line items and a list of payment splits. CheckoutItemVo holds one line and PayTypeItemVo
 * holds one payment. The Dto subclasses add no members, and the wildcard list setters accept them
 * and store them under their base types.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PosCheckoutReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private String clientSn;
    private BigDecimal roundingAmount;
    private String scId;
    private String memberId;
    private String memberName;
    /**
     * Both lists start empty, and the setters never store null. Code that fills a request through
     * the setters can therefore iterate items and payTypes without a null check.
     */
    private List<CheckoutItemVo> items = new ArrayList<>();
    private List<PayTypeItemVo> payTypes = new ArrayList<>();
    /** 实收金额 */
    private BigDecimal cashReceived;
    private String payAuthCode;
    private String remark;

    /** 订单级舍入金额 */
    public BigDecimal getRoundingAmount() { return roundingAmount; }
    public void setRoundingAmount(BigDecimal roundingAmount) { this.roundingAmount = roundingAmount; }
    public String getClientSn() { return clientSn; }
    public void setClientSn(String clientSn) { this.clientSn = clientSn; }

    public String getScId() { return scId; }
    public void setScId(String scId) { this.scId = scId; }
    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getMemberName() { return memberName; }
    public void setMemberName(String memberName) { this.memberName = memberName; }
    /**
     * Returns the stored list itself, so adding to the returned list changes this request.
     */
    public List<CheckoutItemVo> getItems() { return items; }
    /**
     * Copies the argument into a new ArrayList, so later edits to the caller's list do not reach
     * the request. The wildcard lets a List of CheckoutItemDto be passed in, and null becomes an
     * empty list.
     */
    public void setItems(List<? extends CheckoutItemVo> items) { this.items = items != null ? new ArrayList<CheckoutItemVo>(items) : new ArrayList<CheckoutItemVo>(); }
    public List<PayTypeItemVo> getPayTypes() { return payTypes; }
    /**
     * Works like setItems: it copies the argument, accepts a List of PayTypeDto through the
     * wildcard, and turns null into an empty list.
     */
    public void setPayTypes(List<? extends PayTypeItemVo> payTypes) { this.payTypes = payTypes != null ? new ArrayList<PayTypeItemVo>(payTypes) : new ArrayList<PayTypeItemVo>(); }
    public BigDecimal getCashReceived() { return cashReceived; }
    public void setCashReceived(BigDecimal cashReceived) { this.cashReceived = cashReceived; }
    public String getPayAuthCode() { return payAuthCode; }
    public void setPayAuthCode(String payAuthCode) { this.payAuthCode = payAuthCode; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    /**
     * One checkout line: a skuId with quantity orderNum, plus the custom fields, a remark and a
     * discount rate. Nothing here checks which of these fields are set.
     */
    public static class CheckoutItemVo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String skuId;
        private Boolean isNonBarcode;
        private Integer orderNum;
        private BigDecimal customPrice;
        private String customName;
        private String customBarcode;
        private String customSpec;
        private String remark;
        private BigDecimal discountRate;

        public BigDecimal getDiscountRate() { return discountRate; }
        public void setDiscountRate(BigDecimal discountRate) { this.discountRate = discountRate; }


        public String getSkuId() { return skuId; }
        public void setSkuId(String skuId) { this.skuId = skuId; }
        public Integer getOrderNum() { return orderNum; }
        public void setOrderNum(Integer orderNum) { this.orderNum = orderNum; }
        public BigDecimal getCustomPrice() { return customPrice; }
        public void setCustomPrice(BigDecimal customPrice) { this.customPrice = customPrice; }
        public String getCustomName() { return customName; }
        public void setCustomName(String customName) { this.customName = customName; }
        public String getCustomBarcode() { return customBarcode; }
        public void setCustomBarcode(String customBarcode) { this.customBarcode = customBarcode; }
        public String getCustomSpec() { return customSpec; }
        public void setCustomSpec(String customSpec) { this.customSpec = customSpec; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
        /**
         * The accessor pair is named getNonBarcode/setNonBarcode, so bean-style readers see a
         * property named nonBarcode, while anything that serializes by field sees isNonBarcode.
         */
        public Boolean getNonBarcode() { return isNonBarcode; }
        public void setNonBarcode(Boolean nonBarcode) { isNonBarcode = nonBarcode; }
    }

    /**
     * One payment split: a payTypeId with its amount, plus a display name and a remark.
     */
    public static class PayTypeItemVo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String payTypeId;
        private BigDecimal amount;
        private String payTypeName;
        private String remark;

        public String getPayTypeId() { return payTypeId; }
        public void setPayTypeId(String payTypeId) { this.payTypeId = payTypeId; }
        public BigDecimal getAmount() { return amount; }
        public void setAmount(BigDecimal amount) { this.amount = amount; }
        public String getPayTypeName() { return payTypeName; }
        public void setPayTypeName(String payTypeName) { this.payTypeName = payTypeName; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
    }

    /**
     * Adds no fields. Instances pass through setPayTypes unchanged and are read back as
     * PayTypeItemVo.
     */
    public static class PayTypeDto extends PayTypeItemVo {}

    /**
     * Adds no fields. Instances pass through setItems unchanged and are read back as
     * CheckoutItemVo.
     */
    public static class CheckoutItemDto extends CheckoutItemVo {}

}
