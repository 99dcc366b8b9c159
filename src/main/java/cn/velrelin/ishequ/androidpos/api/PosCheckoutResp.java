/*
 * Carries the four results of a finished checkout. The three amounts are BigDecimal, so they keep
 * exact cents.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Checkout answer. HomePayFragment falls back to its own figures for any field left null.
 */
public class PosCheckoutResp implements Serializable {
    /** 销售单号 */
    private String orderSn;
    /** 实付金额 */
    private BigDecimal actualPayAmount;
    /** 实收金额（现金） */
    private BigDecimal cashReceived;
    /** 找零金额 */
    private BigDecimal changeAmount;

    /**
     * No field has a default, so each getter returns null unless a value was set. Check for null
     * before doing arithmetic on the amounts.
     */
    public String getOrderSn() { return orderSn; }
    public void setOrderSn(String orderSn) { this.orderSn = orderSn; }
    public BigDecimal getActualPayAmount() { return actualPayAmount; }
    public void setActualPayAmount(BigDecimal actualPayAmount) { this.actualPayAmount = actualPayAmount; }
    public BigDecimal getCashReceived() { return cashReceived; }
    public void setCashReceived(BigDecimal cashReceived) { this.cashReceived = cashReceived; }
    public BigDecimal getChangeAmount() { return changeAmount; }
    public void setChangeAmount(BigDecimal changeAmount) { this.changeAmount = changeAmount; }
}
