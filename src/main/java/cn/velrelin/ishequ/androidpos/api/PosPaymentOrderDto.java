/*
 * Holds one payment record as plain fields with getters and setters. The class checks none of the
 * values of status, payMode or relStatus.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One payment order (支付单) row of the payment-order page. relStatus is 0 pending, 1 related to
 * a sales order, and anything else abnormal; status "SUCCESS" means paid.
 */
public class PosPaymentOrderDto implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized copies readable after fields are added, as
     * long as existing fields keep their types.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The record id is a separate field from paymentNo and channelTradeNo.
     */
    private String id;
    /** 支付流水号 */
    private String paymentNo;
    /** 渠道交易号 */
    private String channelTradeNo;
    /**
     * BigDecimal keeps the amount exact to the cent.
     */
    private BigDecimal amount;
    /**
     * Compared as text, e.g. "SUCCESS"; null when absent.
     */
    private String status;
    /** CUSTOMER_SCAN 或 MERCHANT_SCAN */
    private String payMode;
    /**
     * Both times stay as the server's strings; nothing here parses them.
     */
    private String payTime;
    private String createTime;
    /** 已关联的销售单号 */
    private String posOrderNo;
    /**
     * Boxed, so an absent relStatus is null, which differs from 0 (pending).
     */
    private Integer relStatus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPaymentNo() { return paymentNo; }
    public void setPaymentNo(String paymentNo) { this.paymentNo = paymentNo; }
    public String getChannelTradeNo() { return channelTradeNo; }
    public void setChannelTradeNo(String channelTradeNo) { this.channelTradeNo = channelTradeNo; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPayMode() { return payMode; }
    public void setPayMode(String payMode) { this.payMode = payMode; }
    public String getPayTime() { return payTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getPosOrderNo() { return posOrderNo; }
    public void setPosOrderNo(String posOrderNo) { this.posOrderNo = posOrderNo; }
    public Integer getRelStatus() { return relStatus; }
    public void setRelStatus(Integer relStatus) { this.relStatus = relStatus; }
}
