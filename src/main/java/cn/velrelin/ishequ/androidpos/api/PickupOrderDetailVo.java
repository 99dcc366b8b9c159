/*
 * Holds a pickup order's fields and its product lines. Only status and statusText have setters, so
 * those two are all that can change after the object is built.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A pickup order looked up by its pickup code. status 1 is awaiting pickup, 2 picked up; after a
 * verify the dialog sets status and text itself.
 */
public class PickupOrderDetailVo implements Serializable {
    /** 提货码 */
    private String code;
    private String orderNo;
    private String orderId;
    private String receiverName;
    private String receiverPhone;
    /**
     * Stored apart from receiverPhone; nothing here derives one from the other.
     */
    private String receiverPhoneMasked;
    private BigDecimal totalAmount;
    /**
     * Boxed, so an absent status stays null rather than reading as 0.
     */
    private Integer status;
    private String statusText;
    /**
     * Null when the JSON carries no items.
     */
    private List<PickupItemVo> items;

    public String getCode() { return code; }
    public String getOrderNo() { return orderNo; }
    public String getOrderId() { return orderId; }
    public String getReceiverName() { return receiverName; }
    public String getReceiverPhone() { return receiverPhone; }
    public String getReceiverPhoneMasked() { return receiverPhoneMasked; }
    public BigDecimal getTotalAmount() { return totalAmount; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public List<PickupItemVo> getItems() { return items; }

    /** 提货商品行 */
    public static class PickupItemVo implements Serializable {
        private String productName;
        private String spec;
        /**
         * Boxed quantity, null when absent.
         */
        private Integer orderNum;
        /**
         * The line total as received; it is not computed here from the quantity.
         */
        private BigDecimal subtotal;

        public String getProductName() { return productName; }
        public String getSpec() { return spec; }
        public Integer getOrderNum() { return orderNum; }
        public BigDecimal getSubtotal() { return subtotal; }
    }
}
