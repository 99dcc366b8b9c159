package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;

/**
 * Answer to a stock-take create: the new plan's id, code and status. The screen reads none of
 * them; the offline branch of PosApiClient builds an empty one.
 */
public class PosStockTakeResp implements Serializable {
    private String id;
    private String code;
    private String status;

    public PosStockTakeResp() {}

    public String getId() { return id; }
    public String getCode() { return code; }
    public String getStatus() { return status; }
}
