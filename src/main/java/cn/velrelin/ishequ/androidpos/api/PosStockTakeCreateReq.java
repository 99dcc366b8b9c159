/*
 * Request body for creating a stock take: an scId, a description and a list of item requests. It
 * can be filled through the all-fields constructor or through the setters.
 */
package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;
import java.util.List;

public class PosStockTakeCreateReq implements Serializable {
    private String scId;
    private String description;
    private List<PosStockTakeItemReq> items;

    public PosStockTakeCreateReq() {}
    public PosStockTakeCreateReq(String scId, String description, List<PosStockTakeItemReq> items) {
        // Stores the given list reference without copying it or checking for null, unlike the
        // setters of PosCheckoutReq. Later edits to the caller's list show up in this request.
        this.scId = scId; this.description = description; this.items = items;
    }

    public String getScId() { return scId; }
    public void setScId(String scId) { this.scId = scId; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public List<PosStockTakeItemReq> getItems() { return items; }
    public void setItems(List<PosStockTakeItemReq> items) { this.items = items; }
}
