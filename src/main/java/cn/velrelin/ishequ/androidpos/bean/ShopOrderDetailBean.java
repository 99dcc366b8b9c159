/*
 * Nests an order record, RecordsBean, inside DataBean, and the order's product lines,
 * OrderItemsBean, inside the record. Each level holds plain fields with getters and setters.
 * actualTotal and total are stored as given, not computed from the lines.
 */
package cn.velrelin.ishequ.androidpos.bean;

import java.util.List;

/**
 * An order with its lines, as the hold-order list and the order detail adapter show it.
 */
public class ShopOrderDetailBean {

    public static class DataBean {

        public static class RecordsBean {
            /**
             * orderNumber and createTime stay as text; nothing parses the time.
             */
            private String orderNumber;
            private String createTime;
            private String userMobile;
            /**
             * Primitive doubles, so an absent total reads as 0.0 and cannot be told apart from a
             * real zero.
             */
            private double actualTotal;
            private double total;
            /**
             * Null until set. The getter returns the stored list itself, so changes made through
             * it alter this record.
             */
            private List<OrderItemsBean> orderItems;

            public String getOrderNumber() { return orderNumber; }
            public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            public String getUserMobile() { return userMobile; }
            public void setUserMobile(String userMobile) { this.userMobile = userMobile; }
            public double getActualTotal() { return actualTotal; }
            public void setActualTotal(double actualTotal) { this.actualTotal = actualTotal; }
            public double getTotal() { return total; }
            public void setTotal(double total) { this.total = total; }
            public List<OrderItemsBean> getOrderItems() { return orderItems; }
            public void setOrderItems(List<OrderItemsBean> orderItems) { this.orderItems = orderItems; }

            /**
             * One product line: id, name, price, count, picture and shop. No field holds price
             * times prodCount, so a reader must compute it, e.g. 2.5 and 3 give 7.5.
             */
            public static class OrderItemsBean {
                private long prodId;
                private String prodName;
                private double price;
                /**
                 * An int, 0 when absent.
                 */
                private int prodCount;
                private String pic;
                /**
                 * Each line carries its own shopId, so one order's lines can name different shops.
                 */
                private String shopId;

                public long getProdId() { return prodId; }
                public void setProdId(long prodId) { this.prodId = prodId; }
                public String getProdName() { return prodName; }
                public void setProdName(String prodName) { this.prodName = prodName; }
                public double getPrice() { return price; }
                public void setPrice(double price) { this.price = price; }
                public int getProdCount() { return prodCount; }
                public void setProdCount(int prodCount) { this.prodCount = prodCount; }
                public String getPic() { return pic; }
                public void setPic(String pic) { this.pic = pic; }
                public String getShopId() { return shopId; }
                public void setShopId(String shopId) { this.shopId = shopId; }
            }
        }
    }
}
