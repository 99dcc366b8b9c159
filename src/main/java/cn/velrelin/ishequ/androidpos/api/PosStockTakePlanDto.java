package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;

/**
 * One stock-take plan of the plan list. status is DIFF_CREATED (差异待审核, may be audited) or
 * FINISHED (已审核平账); statusText is the server's label for it.
 */
public class PosStockTakePlanDto implements Serializable {
    public static final String STATUS_DIFF_CREATED = "DIFF_CREATED";
    public static final String STATUS_FINISHED = "FINISHED";

    private String id;
    private String code;
    private String status;
    private String statusText;
    private String description;
    private String createBy;
    private String createTime;

    public String getId() { return id; }
    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getStatusText() { return statusText; }
    public String getDescription() { return description; }
    public String getCreateBy() { return createBy; }
    public String getCreateTime() { return createTime; }

    public boolean isFinished() { return STATUS_FINISHED.equalsIgnoreCase(status); }
    public boolean isDiffCreated() { return STATUS_DIFF_CREATED.equalsIgnoreCase(status); }
}
