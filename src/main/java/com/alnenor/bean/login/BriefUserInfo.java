package com.alnenor.bean.login;

import nullness.Nullable2;

import json.JsonName;

/**
 * Immutable user summary. The string fields may be null. createdAt and the two flags are
 * primitives, so they can never be null.
 */
public final class BriefUserInfo {
    @Nullable2
    private final String avatar;
    @JsonName("created_at")
    private final double createdAt;
    @Nullable2
    private final String id;
    @JsonName("is_phone_verified")
    private final boolean isPhoneVerified;
    @JsonName("is_visitor")
    private final boolean isVisitor;
    @Nullable2
    private final String name;
    @Nullable2 @JsonName("phone_num")
    private final String phoneNum;

    /**
     * Adjacent parameters share types (the two booleans, then name and phoneNum), so a swapped
     * pair compiles silently.
     */
    public BriefUserInfo(@Nullable2 String avatar, double createdAt, @Nullable2 String id, boolean isPhoneVerified, boolean isVisitor, @Nullable2 String name, @Nullable2 String phoneNum) {
        this.avatar = avatar;
        this.createdAt = createdAt;
        this.id = id;
        this.isPhoneVerified = isPhoneVerified;
        this.isVisitor = isVisitor;
        this.name = name;
        this.phoneNum = phoneNum;
    }

    @Nullable2
    public final String getAvatar() {
        return this.avatar;
    }

    public final double getCreatedAt() {
        return this.createdAt;
    }

    @Nullable2
    public final String getId() {
        return this.id;
    }

    @Nullable2
    public final String getName() {
        return this.name;
    }

    @Nullable2
    public final String getPhoneNum() {
        return this.phoneNum;
    }

    public final boolean isPhoneVerified() {
        return this.isPhoneVerified;
    }

    public final boolean isVisitor() {
        return this.isVisitor;
    }

}
