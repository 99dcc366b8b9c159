package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product record of the back-office product list. The screens read the name as getName or
 * getProductName and the stock as getStock or getStockNum, so both JSON names are accepted for
 * each: either getter returns whichever of the pair the server sent, preferring its own name.
 */
public class PosProductManageDto implements Serializable {
    private String skuId;
    private String productId;
    private String productName;
    /** productName 的别名 */
    private String name;
    private String barcode;
    private String skuCode;
    private String unit;
    private String spec;
    /** 零售价 */
    private BigDecimal retailPrice;
    private BigDecimal stockNum;
    /** stockNum 的别名 */
    private BigDecimal stock;
    /** 是否在售 */
    private Boolean available;

    public String getSkuId() { return skuId; }
    public String getProductId() { return productId; }
    public String getBarcode() { return barcode; }
    public String getSkuCode() { return skuCode; }
    public String getUnit() { return unit; }
    public String getSpec() { return spec; }
    public BigDecimal getRetailPrice() { return retailPrice; }

    public String getProductName() { return productName != null ? productName : name; }
    public String getName() { return name != null ? name : productName; }

    public BigDecimal getStockNum() { return stockNum != null ? stockNum : stock; }
    public BigDecimal getStock() { return stock != null ? stock : stockNum; }

    /** Null when the server leaves the flag out. */
    public Boolean getAvailable() { return available; }
    /** A missing flag reads as not on sale. */
    public boolean isAvailable() { return Boolean.TRUE.equals(available); }
}
