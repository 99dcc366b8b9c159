package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;

/**
 * The server's envelope {code, msg, data}. Gson fills it through the full generic type that each
 * PosApiClient call builds with a TypeToken, so data arrives already typed.
 */
public class InvokeResult<T> implements Serializable {
    /** 成功码 */
    public static final int SUCCESS_CODE = 0;

    private Integer code;
    private String msg;
    private T data;

    public Integer getCode() { return code; }
    public void setCode(Integer code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }

    /**
     * True only for code 0. A missing code counts as failure, which PosApiClient then reports
     * with code -1.
     */
    public boolean isSuccess() {
        return code != null && code == SUCCESS_CODE;
    }
}
