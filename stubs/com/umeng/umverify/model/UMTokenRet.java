// Stand-in for the Umeng one-click verify SDK (not served here): a token result (parsed with Gson).
package com.umeng.umverify.model;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public String getToken() { return token; }
}
