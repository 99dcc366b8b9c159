package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;

/**
 * One product category. The id is what the product search and list calls send as categoryId.
 */
public class PosCategoryDto implements Serializable {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
