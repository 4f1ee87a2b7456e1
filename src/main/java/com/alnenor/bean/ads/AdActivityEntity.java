/*
 * Immutable ad configuration bundle holding a list of AdInfoEntity slots plus flags, counters and
 * identifying strings. Gson's @SerializedName maps snake_case keys such as close_after_click onto
 * camelCase fields, while ads, interval, timeout, id, status and type bind by their own names.
 * Primitive fields cannot be null, so reading this object cannot tell their absence apart from a
 * zero or false value. Each getter returns the stored reference or value directly, and the list is
 * handed out as held.
 */
package com.alnenor.bean.ads;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import java.util.List;



public final class AdActivityEntity {

    /**
     * Each element describes one ad slot. The list may be null or empty, so check it for null
     * before iterating.
     */
    @Nullable
    private final List<AdInfoEntity> ads;
    @SerializedName("close_after_click")
    private final boolean closeAfterClick;
    @SerializedName("interstitial_once")
    private final int interstitialOnce;
    private final int interval;
    @SerializedName("is_post_ad")
    private final boolean isPostAd;
    private final int timeout;
    @SerializedName("updated_at")
    private final int updatedAt;
    @SerializedName("video_interval")
    private final int videoInterval;

    /**
     * typeId is stored separately from type, and nothing here checks that the two agree.
     */
    @SerializedName("type_id")
    @Nullable
    private final String typeId;

    @SerializedName("app_name")
    @Nullable
    private final String appName;
    @Nullable
    private final String id;
    @Nullable
    private final String status;
    @Nullable
    private final String type;


    public AdActivityEntity(@Nullable List<AdInfoEntity> ads, boolean closeAfterClick, int interstitialOnce, int interval, boolean isPostAd, int timeout, int updatedAt, int videoInterval, @Nullable String typeId, @Nullable String appName, @Nullable String id, @Nullable String status, @Nullable String type) {
        this.ads = ads;
        this.closeAfterClick = closeAfterClick;
        this.interstitialOnce = interstitialOnce;
        this.interval = interval;
        this.isPostAd = isPostAd;
        this.timeout = timeout;
        this.updatedAt = updatedAt;
        this.videoInterval = videoInterval;
        this.typeId = typeId;
        this.appName = appName;
        this.id = id;
        this.status = status;
        this.type = type;
    }


    @Nullable
    public final List<AdInfoEntity> getAds() {
        return ads;
    }

    @Nullable
    public final String getAppName() {
        return appName;
    }

    public final boolean getCloseAfterClick() {
        return closeAfterClick;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    public final int getInterstitialOnce() {
        return interstitialOnce;
    }


    public final int getInterval() {
        return interval;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }

    public final int getTimeout() {
        return timeout;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    @Nullable
    public final String getTypeId() {
        return typeId;
    }

    public final int getUpdatedAt() {
        return updatedAt;
    }

    public final int getVideoInterval() {
        return videoInterval;
    }

    /**
     * The getter keeps the field's own name, isPostAd, rather than following the get prefix used
     * by the other getters.
     */
    public final boolean isPostAd() {
        return isPostAd;
    }
}
