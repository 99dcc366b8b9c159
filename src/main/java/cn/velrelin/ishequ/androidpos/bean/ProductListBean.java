/*
 * Keeps one product's shelf data and, while it is in the cart, its line state: quantity, price
 * change and discount. Every field is plain, with getters and setters and no computation. The
 * three prices, discountRate and vipDiscount sit side by side, and nothing here keeps them
 * consistent.
 */
package cn.velrelin.ishequ.androidpos.bean;

/**
 * A shelf product, and a cart line once it is added to the cart (stored by Gson in hold orders).
 */
public class ProductListBean {

    public static class DataBean {
        /**
         * A numeric id kept alongside the text productId and skuId. It is a primitive long, so it
         * is 0 when unset.
         */
        private long prodId;
        private String productId;
        private String skuId;
        private String prodName;
        private String barCode;
        private String pic;
        /**
         * Prices are doubles, not BigDecimal. For example, 0.1 + 0.2 gives 0.30000000000000004, so
         * totals built from them need rounding to cents.
         */
        private double price;
        private double oriPrice;
        private double vipPrice;
        /** 100 means full price. */
        private double discountRate = 100;
        /**
         * Only a flag: calling setPrice does not set it.
         */
        private boolean priceModified;
        /**
         * canSell and nonBarcode default to false.
         */
        private boolean canSell;
        private boolean nonBarcode;
        /**
         * orderNum and totalStocks are independent ints; nothing here stops orderNum exceeding
         * totalStocks.
         */
        private int orderNum;
        private int totalStocks;
        /** 2 is a presale product. */
        private int productType;
        private String shopId;
        /**
         * Stored apart from discountRate and vipPrice; the class derives none of these from the
         * others.
         */
        private double vipDiscount;

        public long getProdId() { return prodId; }
        public void setProdId(long prodId) { this.prodId = prodId; }
        public String getProductId() { return productId; }
        public void setProductId(String productId) { this.productId = productId; }
        public String getSkuId() { return skuId; }
        public void setSkuId(String skuId) { this.skuId = skuId; }
        public String getProdName() { return prodName; }
        public void setProdName(String prodName) { this.prodName = prodName; }
        public String getBarCode() { return barCode; }
        public void setBarCode(String barCode) { this.barCode = barCode; }
        public String getPic() { return pic; }
        public void setPic(String pic) { this.pic = pic; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getOriPrice() { return oriPrice; }
        public void setOriPrice(double oriPrice) { this.oriPrice = oriPrice; }
        public double getVipPrice() { return vipPrice; }
        public void setVipPrice(double vipPrice) { this.vipPrice = vipPrice; }
        public double getDiscountRate() { return discountRate; }
        public void setDiscountRate(double discountRate) { this.discountRate = discountRate; }
        public boolean isPriceModified() { return priceModified; }
        public void setPriceModified(boolean priceModified) { this.priceModified = priceModified; }
        public boolean isCanSell() { return canSell; }
        public void setCanSell(boolean canSell) { this.canSell = canSell; }
        public boolean isNonBarcode() { return nonBarcode; }
        public void setNonBarcode(boolean nonBarcode) { this.nonBarcode = nonBarcode; }
        public int getOrderNum() { return orderNum; }
        public void setOrderNum(int orderNum) { this.orderNum = orderNum; }
        public int getTotalStocks() { return totalStocks; }
        public void setTotalStocks(int totalStocks) { this.totalStocks = totalStocks; }
        public int getProductType() { return productType; }
        public void setProductType(int productType) { this.productType = productType; }
        public String getShopId() { return shopId; }
        public void setShopId(String shopId) { this.shopId = shopId; }
        public double getVipDiscount() { return vipDiscount; }
        public void setVipDiscount(double vipDiscount) { this.vipDiscount = vipDiscount; }
    }
}
