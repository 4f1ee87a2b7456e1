/*
 * Immutable token reply for a login, holding access and refresh tokens, their expiry, the user id
 * and a visitor flag, all mapped from snake_case keys. It extends BaseApiErrorEntity, and
 * ThirdPartyLoginEntity embeds it as its token field.
 */
package com.alnenor.bean.login;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import com.alnenor.bean.BaseApiErrorEntity;



public final class CodeLoginEntity extends BaseApiErrorEntity {

    @SerializedName("access_token")
    @Nullable
    private final String accessToken;

    /**
     * A long taken straight from expires_at; this class does no conversion or clock check on it.
     */
    @SerializedName("expires_at")
    private final long expiresAt;

    @SerializedName("refresh_token")
    @Nullable
    private final String refreshToken;

    @SerializedName("user_id")
    @Nullable
    private final String userId;

    @SerializedName("is_visitor")
    private final boolean isVisitor;

    public CodeLoginEntity(@Nullable String accessToken, long expiresAt, @Nullable String refreshToken, @Nullable String userId, boolean isVisitor) {
        // The base constructor runs first, then each of the five fields is assigned once.
        super();
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.isVisitor = isVisitor;
    }

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    @Nullable
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final boolean isVisitor() {
        return this.isVisitor;
    }
}
