/*
 * One row of an order list as the server sends it. Each field is bound from a JSON key through
 * SerializedName, except id, which binds by its own name. Most getters return raw values.
 * getStatusText and getPayTypeDesc fill in fixed text when the server sent none, while
 * getOrderStatusText returns the raw value.
 */
package cn.velrelin.ishequ.androidpos.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class PosOrderSummaryDto implements Serializable {
    private String id;
    @SerializedName("out_sheet_id")
    private String outSheetId;
    @SerializedName("out_sheet_no")
    private String outSheetNo;
    /**
     * These keys are camelCase while most others are snake_case. The annotation value must match
     * the server's spelling exactly, or the field stays null.
     */
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("orderStatusText")
    private String orderStatusText;
    @SerializedName("orderTypeText")
    private String orderTypeText;
    @SerializedName("pos_order_no")
    private String posOrderNo;
    @SerializedName("client_sn")
    private String clientSn;
    @SerializedName("sc_id")
    private String scId;
    /**
     * totalNum and totalReturnedNum are boxed and stay null when their key is absent. Unboxing
     * them into an int would then throw NullPointerException.
     */
    @SerializedName("total_num")
    private Integer totalNum;
    @SerializedName("total_amount")
    private BigDecimal totalAmount;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("cashier_name")
    private String cashierName;
    @SerializedName("total_returned_num")
    private Integer totalReturnedNum;
    @SerializedName("payTypeDesc")
    private String payTypeDesc;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getPosOrderNo() {
        return posOrderNo;
    }

    public void setPosOrderNo(String posOrderNo) {
        this.posOrderNo = posOrderNo;
    }

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    /**
     * Unlike PosOrderDetailVo.getCashierName, this getter has no fallback and returns null when
     * the server sent no name.
     */
    public String getCashierName() {
        return cashierName;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOutSheetNo() { return outSheetNo; }
    public void setOutSheetNo(String v) { this.outSheetNo = v; }
    public String getOutSheetId() { return outSheetId; }
    public void setOutSheetId(String v) { this.outSheetId = v; }

    public String getCreateTime() { return createTime; }
    public void setCreateTime(String v) { this.createTime = v; }

    /** 已退货数量 */
    public Integer getTotalReturnedNum() { return totalReturnedNum; }
    public void setTotalReturnedNum(Integer v) { this.totalReturnedNum = v; }

    /** 服务端状态文案 */
    public String getOrderStatusText() { return orderStatusText; }

    /** 状态文案；缺省时为「正常完成」 */
    public String getStatusText() {
        // Only null is replaced, so an empty string from the server is returned as is. The
        // fallback text is the same as in PosOrderDetailVo.getStatusText.
        return orderStatusText != null ? orderStatusText : "\u6b63\u5e38\u5b8c\u6210";
    }

    /**
     * The pay type text the server sends; the fixed text when it sends none.
     */
    public String getPayTypeDesc() {
        return payTypeDesc != null ? payTypeDesc : "\u5728\u7ebf\u626b\u7801";
    }
    public void setOrderStatusText(String v) { this.orderStatusText = v; }

    /** 服务端状态码原始值 */
    public String getStatusCode() { return statusCode; }
    public void setStatusCode(String v) { this.statusCode = v; }

    /** 订单类型文案 */
    public String getOrderTypeText() { return orderTypeText; }
    public void setOrderTypeText(String v) { this.orderTypeText = v; }

}
