package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One stock movement of a product: what caused it, the document number, the signed change and
 * the stock after it.
 */
public class PosProductStockLogVo implements Serializable {
    /** 业务类型，如 收银出库、采购收货、盘盈 */
    private String bizTypeName;
    /** 业务单号 */
    private String bizCode;
    private String createTime;
    /** 变动数量，出库为负 */
    private BigDecimal stockNum;
    /** 变动后库存 */
    private BigDecimal curStockNum;

    public String getBizTypeName() { return bizTypeName; }
    public String getBizCode() { return bizCode; }
    public String getCreateTime() { return createTime; }
    public BigDecimal getStockNum() { return stockNum; }
    public BigDecimal getCurStockNum() { return curStockNum; }
}
