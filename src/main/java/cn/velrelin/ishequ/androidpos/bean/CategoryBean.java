/*
 * Holds one category row in the nested DataBean: a text id, a numeric categoryId and a display
 * name.
 */
package cn.velrelin.ishequ.androidpos.bean;

/**
 * A catalogue category as the category list shows it.
 */
public class CategoryBean {

    public static class DataBean {
        private String id;
        /**
         * A primitive int, so a missing categoryId reads as 0.
         */
        private int categoryId;
        private String categoryName;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public int getCategoryId() { return categoryId; }
        public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
        public String getCategoryName() { return categoryName; }
        public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    }
}
