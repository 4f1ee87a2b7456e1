package com.alnenor.bean.login;

import com.alnenor.bean.BaseApiErrorEntity;

import nullness.Nullable2;

import json.JsonName;

/**
 * Login token bundle on top of the shared API error base. Tokens and userId may be null. expiresAt
 * and isVisitor are primitives and always hold a value.
 */
public final class CodeLoginEntity extends BaseApiErrorEntity {

    @JsonName("access_token")
    @Nullable2
    private final String accessToken;

    /**
     * A long with no unit conversion applied here.
     */
    @JsonName("expires_at")
    private final long expiresAt;

    @JsonName("refresh_token")
    @Nullable2
    private final String refreshToken;

    @JsonName("user_id")
    @Nullable2
    private final String userId;

    @JsonName("is_visitor")
    private final boolean isVisitor;

    public CodeLoginEntity(@Nullable2 String accessToken, long expiresAt, @Nullable2 String refreshToken, @Nullable2 String userId, boolean isVisitor) {
        // The base part always gets these same fixed arguments, whatever the constructor is
        // passed.
        super(null, 0, 3, null);
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.isVisitor = isVisitor;
    }

    @Nullable2
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    @Nullable2
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Nullable2
    public final String getUserId() {
        return this.userId;
    }

    public final boolean isVisitor() {
        return this.isVisitor;
    }
}
