/*
 * Wraps the bg_images list of BgImage entries. The list and every entry in it may be null, and
 * nothing here enforces any ordering or uniqueness of the entries.
 */
package com.alnenor.bean.config;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import java.util.List;



public final class HomeCityBgConfig {

    @SerializedName("bg_images")
    @Nullable
    private final List<BgImage> bgImages;


    public HomeCityBgConfig(@Nullable List<BgImage> bgImages) {
        this.bgImages = bgImages;
    }


    @Nullable
    public final List<BgImage> getBgImages() {
        return bgImages;
    }
}
