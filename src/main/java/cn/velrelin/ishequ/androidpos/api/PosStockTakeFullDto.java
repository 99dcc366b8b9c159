package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A stock-take plan with its lines: the plan's own fields (flat in the same JSON object) plus
 * details.
 */
public class PosStockTakeFullDto extends PosStockTakePlanDto {
    private List<DetailItem> details;

    public List<DetailItem> getDetails() { return details; }

    /**
     * One counted line. The detail adapter dereferences the three quantities, so a missing one
     * reads as zero.
     */
    public static class DetailItem implements Serializable {
        private String skuId;
        private String skuCode;
        private String productName;
        private String spec;
        private String unit;
        /** 账面库存 */
        private BigDecimal stockNum;
        /** 实盘数量 */
        private BigDecimal realTakeNum;
        /** 差异 = 实盘 - 账面 */
        private BigDecimal diffNum;

        public String getSkuId() { return skuId; }
        public String getSkuCode() { return skuCode; }
        public String getProductName() { return productName; }
        public String getSpec() { return spec; }
        public String getUnit() { return unit; }
        public BigDecimal getStockNum() { return stockNum != null ? stockNum : BigDecimal.ZERO; }
        public BigDecimal getRealTakeNum() { return realTakeNum != null ? realTakeNum : BigDecimal.ZERO; }
        public BigDecimal getDiffNum() { return diffNum != null ? diffNum : BigDecimal.ZERO; }
    }
}
