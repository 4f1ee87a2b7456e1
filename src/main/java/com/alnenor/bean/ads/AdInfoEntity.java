/*
 * Immutable description of one ad slot: an app identifier, a name and a position identifier. The
 * app_id and pos_id keys are mapped through @SerializedName, while name binds by its field name.
 * Instances appear as elements of the ads list in AdActivityEntity.
 */
package com.alnenor.bean.ads;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

/**
 * 广告项目
 */
public final class AdInfoEntity {

    @SerializedName("app_id")
    @Nullable
    private final String appId;
    @Nullable
    private final String name;
    @SerializedName("pos_id")
    @Nullable
    private final String posId;


    public AdInfoEntity(@Nullable String appId, @Nullable String name, @Nullable String posId) {
        this.appId = appId;
        this.name = name;
        this.posId = posId;
    }

    @Nullable
    public final String getAppId() {
        return appId;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getPosId() {
        return posId;
    }
}
