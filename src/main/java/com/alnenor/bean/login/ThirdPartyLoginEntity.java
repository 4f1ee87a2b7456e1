package com.alnenor.bean.login;

import com.alnenor.bean.BaseApiErrorEntity;

import nullness.Nullable2;

import json.JsonName;

public final class ThirdPartyLoginEntity extends BaseApiErrorEntity {
    @JsonName("need_verify")
    private final boolean needVerify;

    @JsonName("oauth_token")
    @Nullable2
    private final String oauthToken;

    @Nullable2
    private final CodeLoginEntity token;

    /**
     * Parameters run token, oauthToken, needVerify, unlike the field order. The base part gets the
     * same fixed arguments as the other login entities.
     */
    public ThirdPartyLoginEntity(@Nullable2 CodeLoginEntity token,
                                 @Nullable2 String oauthToken,
                                 boolean needVerify) {
        super(null, 0, 3, null);
        this.token = token;
        this.oauthToken = oauthToken;
        this.needVerify = needVerify;
    }


    public final boolean isNeedVerify() {
        return this.needVerify;
    }

    @Nullable2
    public final String getOauthToken() {
        return this.oauthToken;
    }

    @Nullable2
    public final CodeLoginEntity getToken() {
        return this.token;
    }
}
