/*
 * One line of a stock-take request, built with the no-argument constructor and then filled through
 * setters. Every field stays null until its setter is called.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One counted line of a stock-take request. stockNum is the book stock when the line was made,
 * takeNum the counted amount; the server works out the difference.
 */
public class PosStockTakeItemReq implements Serializable {
    /**
     * skuId, skuCode and barcode all identify the product; this class does not check that they
     * agree.
     */
    private String skuId;
    private String skuCode;
    private String productName;
    private String barcode;
    private String unit;
    /** 账面库存 */
    private BigDecimal stockNum;
    /** 实盘数量 */
    private BigDecimal takeNum;
    /**
     * Null unless setDescription is called.
     */
    private String description;

    /**
     * The explicit empty constructor lets a line start blank and be filled field by field.
     */
    public PosStockTakeItemReq() {}

    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public String getSkuCode() { return skuCode; }
    public void setSkuCode(String skuCode) { this.skuCode = skuCode; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getBarcode() { return barcode; }
    public void setBarcode(String barcode) { this.barcode = barcode; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public BigDecimal getStockNum() { return stockNum; }
    public void setStockNum(BigDecimal stockNum) { this.stockNum = stockNum; }
    public BigDecimal getTakeNum() { return takeNum; }
    public void setTakeNum(BigDecimal takeNum) { this.takeNum = takeNum; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
