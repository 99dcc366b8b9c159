/*
 * Holds a category name and an integer id as plain mutable properties, with getters and setters
 * and no other logic.
 */
package cn.velrelin.ishequ.androidpos.bean;

public class CataProdectBean {
    private String cataName;
    private int cateId;

    public String getCataName() {
        return cataName;
    }

    public void setCataName(String cataName) {
        this.cataName = cataName;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }
}
