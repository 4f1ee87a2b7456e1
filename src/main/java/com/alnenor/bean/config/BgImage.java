/*
 * Immutable background-image record keyed by an area code and a sky condition, offering four image
 * strings: dark and light variants, each in a normal and a short form. Every field is nullable and
 * is mapped from a lowercase key through @SerializedName, including adcode and skycon, whose Java
 * names differ from those keys only in case. HomeCityBgConfig holds a list of these records, so a
 * caller choosing an image has both adCode and skyCon to match on. Any of the four variants may be
 * null.
 */
package com.alnenor.bean.config;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class BgImage {

    @SerializedName("adcode")
    @Nullable
    private final String adCode;

    @SerializedName("image_dark")
    @Nullable
    private final String imageDark;

    @SerializedName("image_light")
    @Nullable
    private final String imageLight;

    /**
     * The short variants are separate strings, not derived from the full-size ones, so either form
     * can be present while the other is absent.
     */
    @SerializedName("image_short_dark")
    @Nullable
    private final String imageShortDark;

    @SerializedName("image_short_light")
    @Nullable
    private final String imageShortLight;

    @SerializedName("skycon")
    @Nullable
    private final String skyCon;

    public BgImage(@Nullable String adCode, @Nullable String imageDark, @Nullable String imageLight, @Nullable String imageShortDark, @Nullable String imageShortLight, @Nullable String skyCon) {
        this.adCode = adCode;
        this.imageDark = imageDark;
        this.imageLight = imageLight;
        this.imageShortDark = imageShortDark;
        this.imageShortLight = imageShortLight;
        this.skyCon = skyCon;
    }

    @Nullable
    public final String getAdCode() {
        return adCode;
    }

    @Nullable
    public final String getImageDark() {
        return imageDark;
    }

    @Nullable
    public final String getImageLight() {
        return imageLight;
    }

    @Nullable
    public final String getImageShortDark() {
        return imageShortDark;
    }

    @Nullable
    public final String getImageShortLight() {
        return imageShortLight;
    }

    @Nullable
    public final String getSkyCon() {
        return skyCon;
    }
}
