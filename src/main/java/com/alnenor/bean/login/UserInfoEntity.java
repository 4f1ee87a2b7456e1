/*
 * Top-level user reply grouping a BriefUserInfo under user, a DetailUserInfo under user_info and
 * vip details under vip_info, on top of BaseApiErrorEntity.
 */
package com.alnenor.bean.login;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import com.alnenor.bean.BaseApiErrorEntity;



public final class UserInfoEntity extends BaseApiErrorEntity {
    @Nullable
    private final BriefUserInfo user;
    @SerializedName("user_info")
    @Nullable
    private final DetailUserInfo userInfo;
    @SerializedName("vip_info")
    @Nullable
    private final DetailVipInfo vipInfo;

    /**
     * Each of the three parts may be null on its own, so a reply can carry the summary without the
     * detail or vip sections.
     */
    public UserInfoEntity(@Nullable BriefUserInfo user, @Nullable DetailUserInfo userInfo, @Nullable DetailVipInfo vipInfo) {
        super();
        this.user = user;
        this.userInfo = userInfo;
        this.vipInfo = vipInfo;
    }


    @Nullable
    public final BriefUserInfo getUser() {
        return this.user;
    }

    @Nullable
    public final DetailUserInfo getUserInfo() {
        return this.userInfo;
    }

    @Nullable
    public final DetailVipInfo getVipInfo() {
        return this.vipInfo;
    }
}
