/*
 * Order detail view model made of a header (OrderHeaderVo) and a list of detail lines
 * (OrderDetailItemVo). Its convenience getters read through the header and return fallback values,
 * so display code needs fewer null checks. The header and line fields map snake_case JSON keys
 * with Gson SerializedName. The outer fields carry no such mapping. getTotalNum adds up line
 * quantities, and the line type works out its own quantity, price and non-barcode flag from raw
 * values.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;

public class PosOrderDetailVo implements Serializable {
    private OrderHeaderVo order;
    private java.util.List<OrderDetailItemVo> details;
    private String outSheetNo;
    private String outSheetId;
    private String payTypeDesc;
    private String cashierName;
    private String orderStatusText;

    public String getOutSheetNo() { return outSheetNo; }
    public void setOutSheetNo(String outSheetNo) { this.outSheetNo = outSheetNo; }
    public String getOutSheetId() { return outSheetId; }
    public void setOutSheetId(String outSheetId) { this.outSheetId = outSheetId; }

    public OrderHeaderVo getOrder() {
        return order;
    }

    public void setOrder(OrderHeaderVo order) {
        this.order = order;
    }

    public java.util.List<OrderDetailItemVo> getDetails() {
        return details;
    }

    public void setDetails(java.util.List<OrderDetailItemVo> details) {
        this.details = details;
    }

    /**
     * Returns the same list as getDetails, not a copy, and it can be null.
     */
    public java.util.List<OrderDetailItemVo> getItems() { return details; }

    /**
     * Returns an empty string only when the header is missing. A header whose posOrderNo is null
     * still yields null.
     */
    public String getPosOrderNo() { return order != null ? order.getPosOrderNo() : ""; }

    /**
     * Same fallback as getPosOrderNo: an empty string when there is no header, otherwise the
     * header's value, which may be null.
     */
    public String getCreateTime() { return order != null ? order.getCreateTime() : ""; }

    public java.math.BigDecimal getTotalAmount() {
        // Returns ZERO when the header or its amount is missing, so callers can add or compare
        // without a null check.
        return order != null && order.getTotalAmount() != null ? order.getTotalAmount() : java.math.BigDecimal.ZERO;
    }

    /**
     * For each line, outNum takes precedence over orderNum, and a line with neither adds 0.
     * Example: lines (outNum 2, orderNum 5) and (outNum null, orderNum 3) give 5. This differs
     * from getQuantity, which counts a line with neither value as 1. A null details list gives 0.
     */
    public int getTotalNum() {
        int sum = 0;
        if (details != null) {
            for (OrderDetailItemVo d : details) {
                if (d.getOutNum() != null) sum += d.getOutNum();
                else if (d.getOrderNum() != null) sum += d.getOrderNum();
            }
        }
        return sum;
    }

    /**
     * Only null is replaced by the fixed text; an empty string is returned unchanged.
     * getCashierName and getStatusText below follow the same rule.
     */
    public String getPayTypeDesc() { return payTypeDesc != null ? payTypeDesc : "\u5728\u7ebf\u626b\u7801"; }

    /**
     * When cashierName is null this returns the fixed string "1001" instead of null.
     */
    public String getCashierName() { return cashierName != null ? cashierName : "1001"; }

    public String getStatusText() { return orderStatusText != null ? orderStatusText : "\u6b63\u5e38\u5b8c\u6210"; }

    /** 订单头部信息 */
    public static class OrderHeaderVo implements Serializable {
        /**
         * Each annotation value must match the server's JSON key exactly. A field can be renamed
         * without breaking binding as long as its annotation stays the same.
         */
        @com.google.gson.annotations.SerializedName("out_sheet_code")
        private String outSheetCode;
        @com.google.gson.annotations.SerializedName("pos_order_no")
        private String posOrderNo;
        @com.google.gson.annotations.SerializedName("client_sn")
        private String clientSn;
        @com.google.gson.annotations.SerializedName("sc_id")
        private String scId;
        @com.google.gson.annotations.SerializedName("total_amount")
        private java.math.BigDecimal totalAmount;
        @com.google.gson.annotations.SerializedName("create_time")
        private String createTime;

        public String getOutSheetCode() { return outSheetCode; }
        public void setOutSheetCode(String v) { this.outSheetCode = v; }
        public String getPosOrderNo() { return posOrderNo; }
        public void setPosOrderNo(String v) { this.posOrderNo = v; }
        public String getClientSn() { return clientSn; }
        public void setClientSn(String v) { this.clientSn = v; }
        public String getScId() { return scId; }
        public void setScId(String v) { this.scId = v; }
        public java.math.BigDecimal getTotalAmount() { return totalAmount; }
        public void setTotalAmount(java.math.BigDecimal v) { this.totalAmount = v; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String v) { this.createTime = v; }
    }

    /** 订单明细 */
    public static class OrderDetailItemVo implements Serializable {
        @com.google.gson.annotations.SerializedName("product_name")
        private String productName;
        /** 商品名称（productName 的别名） */
        public String getName() { return productName; }
        @com.google.gson.annotations.SerializedName("product_code")
        private String productCode;
        private String barcode;
        private String spec;
        private String unit;
        /** 单价，缺省为 0 */
        public double getPrice() { return taxPrice != null ? taxPrice.doubleValue() : 0; }
        @com.google.gson.annotations.SerializedName("tax_price")
        private java.math.BigDecimal taxPrice;
        @com.google.gson.annotations.SerializedName("order_num")
        private Integer orderNum;
        /**
         * This key is camelCase, unlike the snake_case keys next to it, so it binds only to a JSON
         * key spelled outNum.
         */
        @com.google.gson.annotations.SerializedName("outNum")
        private Integer outNum;
        /** 数量：优先出库数量，其次订单数量，均缺省时为 1 */
        public Integer getQuantity() { return outNum != null ? outNum : (orderNum != null ? orderNum : 1); }
        /**
         * Has no annotation, so it binds by the field name subtotal. It is stored as received, and
         * nothing here derives it from price and quantity.
         */
        private java.math.BigDecimal subtotal;
        /** 明细行 ID */
        @com.google.gson.annotations.SerializedName("outSheetDetailId")
        private String outSheetDetailId;
        /** 商品 ID */
        @com.google.gson.annotations.SerializedName("product_id")
        private String productId;
        /** 规格 ID */
        @com.google.gson.annotations.SerializedName("sku_id")
        private String skuId;
        /** 剩余可退数量，缺省时为 0 */
        @com.google.gson.annotations.SerializedName("remainReturnNum")
        private java.math.BigDecimal remainReturnNum;
        /** 非码商品标记，可能为 Boolean、Number 或 String */
        @com.google.gson.annotations.SerializedName("is_non_barcode")
        private Object isNonBarcode;

        /**
         * A Boolean is returned as is. Any Number is true when its intValue is nonzero, so 1.0
         * gives true and 0.5 gives false. Anything else is turned into a trimmed string and is
         * true only for "true" in any case or "1". So " TRUE " gives true, while "yes" and "1.0"
         * give false. A missing value gives false.
         */
        public boolean isNonBarcode() {
            if (isNonBarcode == null) return false;
            if (isNonBarcode instanceof Boolean) return (Boolean) isNonBarcode;
            if (isNonBarcode instanceof Number) return ((Number) isNonBarcode).intValue() != 0;
            String s = isNonBarcode.toString().trim();
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }

        /**
         * Takes any Object and stores it unchanged. It is interpreted only when isNonBarcode is
         * read.
         */
        public void setNonBarcode(Object nonBarcode) { this.isNonBarcode = nonBarcode; }

        /** 商品名称 */
        public String getProductName() { return productName; }
        public void setProductName(String v) { this.productName = v; }
        public String getProductCode() { return productCode; }
        public void setProductCode(String v) { this.productCode = v; }
        public String getBarcode() { return barcode; }
        public void setBarcode(String v) { this.barcode = v; }
        public String getSpec() { return spec; }
        public void setSpec(String v) { this.spec = v; }
        public String getUnit() { return unit; }
        public void setUnit(String v) { this.unit = v; }
        public java.math.BigDecimal getTaxPrice() { return taxPrice; }
        public void setTaxPrice(java.math.BigDecimal v) { this.taxPrice = v; }
        public Integer getOrderNum() { return orderNum; }
        public void setOrderNum(Integer v) { this.orderNum = v; }
        public Integer getOutNum() { return outNum; }
        public void setOutNum(Integer v) { this.outNum = v; }
        public java.math.BigDecimal getSubtotal() { return subtotal; }
        public void setSubtotal(java.math.BigDecimal v) { this.subtotal = v; }
        public String getOutSheetDetailId() { return outSheetDetailId; }
        public void setOutSheetDetailId(String v) { this.outSheetDetailId = v; }
        public String getProductId() { return productId; }
        public void setProductId(String v) { this.productId = v; }
        public String getSkuId() { return skuId; }
        public void setSkuId(String v) { this.skuId = v; }
        /**
         * Never returns null. A missing value reads as ZERO, so comparisons against a requested
         * return quantity need no null check.
         */
        public java.math.BigDecimal getRemainReturnNum() { return remainReturnNum != null ? remainReturnNum : java.math.BigDecimal.ZERO; }
        public void setRemainReturnNum(java.math.BigDecimal v) { this.remainReturnNum = v; }
    }
}
