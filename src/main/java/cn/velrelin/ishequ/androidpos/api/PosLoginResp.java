package cn.velrelin.ishequ.androidpos.api;

import java.io.Serializable;

/**
 * Login answer. LoginActivity saves token and user; tokenName is the header name the server
 * expects, kept for reference only, since PosApiClient always sends both of its headers.
 */
public class PosLoginResp implements Serializable {
    private String token;
    private String tokenName;
    private PosAuthUserDto user;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getTokenName() { return tokenName; }
    public void setTokenName(String tokenName) { this.tokenName = tokenName; }
    public PosAuthUserDto getUser() { return user; }
    public void setUser(PosAuthUserDto user) { this.user = user; }
}
