package com.alnenor.bean.login;

import com.alnenor.bean.BaseApiErrorEntity;

import nullness.Nullable2;

import json.JsonName;

/**
 * Combines brief, detailed and VIP user data. Each of the three parts may be null on its own, so
 * check each one before reading nested fields.
 */
public final class UserInfoEntity extends BaseApiErrorEntity {
    @Nullable2
    private final BriefUserInfo user;
    @JsonName("user_info")
    @Nullable2
    private final DetailUserInfo userInfo;
    @JsonName("vip_info")
    @Nullable2
    private final DetailVipInfo vipInfo;

    public UserInfoEntity(@Nullable2 BriefUserInfo user, @Nullable2 DetailUserInfo userInfo, @Nullable2 DetailVipInfo vipInfo) {
        super(null, 0, 3, null);
        this.user = user;
        this.userInfo = userInfo;
        this.vipInfo = vipInfo;
    }


    @Nullable2
    public final BriefUserInfo getUser() {
        return this.user;
    }

    @Nullable2
    public final DetailUserInfo getUserInfo() {
        return this.userInfo;
    }

    @Nullable2
    public final DetailVipInfo getVipInfo() {
        return this.vipInfo;
    }
}
