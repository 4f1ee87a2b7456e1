/*
 * Immutable record for one banner entry: nullable title, image and url strings plus an integer
 * target-user code.
 */
package com.alnenor.entity.activity;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class BannerActivityDetailInfo {

    @Nullable
    private final String title;

    @Nullable
    private final String image;

    @Nullable
    private final String url;

    /**
     * Gson reads this field from the JSON key target_user, so renaming the Java field does not
     * change parsing, while changing the annotation string does.
     */
    @SerializedName("target_user")
    private final int targetUser;

    public BannerActivityDetailInfo(@Nullable String title,
            @Nullable String image,
            @Nullable String url,
            int targetUser) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.targetUser = targetUser;
    }

    @Nullable
    public final String getImage() {
        return image;
    }

    public final int getTargetUser() {
        return targetUser;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }
}
