/*
 * Reply of a third-party login that combines a nested CodeLoginEntity, an oauth_token string and a
 * need_verify flag, on top of BaseApiErrorEntity.
 */
package com.alnenor.bean.login;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import com.alnenor.bean.BaseApiErrorEntity;



public final class ThirdPartyLoginEntity extends BaseApiErrorEntity {
    @SerializedName("need_verify")
    private final boolean needVerify;

    @SerializedName("oauth_token")
    @Nullable
    private final String oauthToken;

    @Nullable
    private final CodeLoginEntity token;

    /**
     * Constructor order is token, oauthToken, needVerify, the reverse of the field declarations.
     */
    public ThirdPartyLoginEntity(@Nullable CodeLoginEntity token,
                                 @Nullable String oauthToken,
                                 boolean needVerify) {
        super();
        this.token = token;
        this.oauthToken = oauthToken;
        this.needVerify = needVerify;
    }


    public final boolean isNeedVerify() {
        return this.needVerify;
    }

    @Nullable
    public final String getOauthToken() {
        return this.oauthToken;
    }

    @Nullable
    public final CodeLoginEntity getToken() {
        return this.token;
    }
}
