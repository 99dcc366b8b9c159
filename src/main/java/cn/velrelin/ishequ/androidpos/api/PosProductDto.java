package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A sellable product as the cashier search and barcode scan return it. Callers treat a null
 * canSell as sellable, a null productType as 1 and a null availableStock as 0.
 */
public class PosProductDto implements Serializable {
    private String productId;
    private String skuId;
    private String productName;
    private String picUrl;
    private String barcode;
    /** 含税售价 */
    private BigDecimal taxPrice;
    private Boolean canSell;
    /** 1 普通商品，2 代购预售 */
    private Integer productType;
    /**
     * Integer, not a decimal: PortraitCatalogDrawerDialog unboxes it straight into an int.
     */
    private Integer availableStock;

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getBarcode() { return barcode; }
    public void setBarcode(String barcode) { this.barcode = barcode; }
    public BigDecimal getTaxPrice() { return taxPrice; }
    public void setTaxPrice(BigDecimal taxPrice) { this.taxPrice = taxPrice; }
    public Boolean getCanSell() { return canSell; }
    public void setCanSell(Boolean canSell) { this.canSell = canSell; }
    public Integer getProductType() { return productType; }
    public void setProductType(Integer productType) { this.productType = productType; }
    public Integer getAvailableStock() { return availableStock; }
    public void setAvailableStock(Integer availableStock) { this.availableStock = availableStock; }
}
