/*
 * Immutable summary of a user with identifiers, display fields, a creation time and two flags,
 * where @SerializedName maps the snake_case keys onto the camelCase fields.
 */
package com.alnenor.bean.login;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class BriefUserInfo {
    @Nullable
    private final String avatar;
    /**
     * Stored as a double with no unit conversion and read back through getCreatedAt.
     */
    @SerializedName("created_at")
    private final double createdAt;
    @Nullable
    private final String id;
    /**
     * The boolean getters drop the get prefix and reuse the field names, isPhoneVerified() and
     * isVisitor(), while the JSON keys keep the is_ prefix.
     */
    @SerializedName("is_phone_verified")
    private final boolean isPhoneVerified;
    @SerializedName("is_visitor")
    private final boolean isVisitor;
    @Nullable
    private final String name;
    @Nullable @SerializedName("phone_num")
    private final String phoneNum;

    /**
     * Argument order matches the field order; the two adjacent booleans compile if swapped, so
     * check their order at each call.
     */
    public BriefUserInfo(@Nullable String avatar, double createdAt, @Nullable String id, boolean isPhoneVerified, boolean isVisitor, @Nullable String name, @Nullable String phoneNum) {
        this.avatar = avatar;
        this.createdAt = createdAt;
        this.id = id;
        this.isPhoneVerified = isPhoneVerified;
        this.isVisitor = isVisitor;
        this.name = name;
        this.phoneNum = phoneNum;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final double getCreatedAt() {
        return this.createdAt;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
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
