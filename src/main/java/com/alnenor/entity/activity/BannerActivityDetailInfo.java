package com.alnenor.entity.activity;

import nullness.Nullable2;

import serialization.JsonKey;

/**
 * One banner entry. Title, image and url may each be null; targetUser is always a concrete int.
 */
public final class BannerActivityDetailInfo {

    @Nullable2
    private final String title;

    @Nullable2
    private final String image;

    @Nullable2
    private final String url;

    /**
     * Serialized under "target_user", so renaming the field leaves the wire key unchanged.
     */
    @JsonKey("target_user")
    private final int targetUser;

    public BannerActivityDetailInfo(@Nullable2 String title,
            @Nullable2 String image,
            @Nullable2 String url,
            int targetUser) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.targetUser = targetUser;
    }

    @Nullable2
    public final String getImage() {
        return image;
    }

    public final int getTargetUser() {
        return targetUser;
    }

    @Nullable2
    public final String getTitle() {
        return title;
    }

    @Nullable2
    public final String getUrl() {
        return url;
    }
}
