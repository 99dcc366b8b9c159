package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;

/**
 * The logged-in cashier. PosApiClient stores it as Gson JSON in a preference, so renaming a field
 * makes the stored copy lose that value. defaultScId is the store every call is made for.
 */
public class PosAuthUserDto implements Serializable {
    private String id;
    private String name;
    /** 登录账号 */
    private String username;
    /** 真实姓名 */
    private String realName;
    /** 默认门店 ID */
    private String defaultScId;
    /** 默认门店名称 */
    private String defaultScName;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getDefaultScId() { return defaultScId; }
    public void setDefaultScId(String defaultScId) { this.defaultScId = defaultScId; }
    public String getDefaultScName() { return defaultScName; }
    public void setDefaultScName(String defaultScName) { this.defaultScName = defaultScName; }
}
