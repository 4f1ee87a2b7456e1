/*
 * Immutable record of one weather feedback entry, with Gson's SerializedName mapping snake_case
 * JSON keys onto the thumbUrl, skyCon, imageUrl and placeName fields. Only imageUrl can change
 * after construction. Identity depends on time, latitude and longitude alone, and
 * WeatherFeedBackEntity relies on this for contains, indexOf and remove.
 */
package com.alnenor.entity;


import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

public final class WeatherFeedBackEntityItem {

    @NonNull
    private final String app;

    private final double lat;

    private final int main;

    private final double lon;

    @NonNull
    private final Subinfo subinfo;

    private final double time;

    @SerializedName("thumb_url")
    @NonNull
    private final String thumbUrl;

    @SerializedName("realtime_skycon")
    @NonNull
    private final String skyCon;

    @SerializedName("image_url")
    @NonNull
    private String imageUrl;

    @SerializedName("place_name")
    @NonNull
    private final String placeName;

    /**
     * The sky argument is stored in skyCon, which is read from and written to JSON under the
     * realtime_skycon key.
     */
    public WeatherFeedBackEntityItem(@NonNull String app, double lat, int main,
                                     double lon, @NonNull Subinfo subinfo,
                                     double time, @NonNull String thumbUrl,
                                     @NonNull String sky, @NonNull String imageUrl,
                                     @NonNull String placeName) {
        super();
        this.app = app;
        this.lat = lat;
        this.main = main;
        this.lon = lon;
        this.subinfo = subinfo;
        this.time = time;
        this.thumbUrl = thumbUrl;
        this.skyCon = sky;
        this.imageUrl = imageUrl;
        this.placeName = placeName;
    }

    @NonNull
    public final String getApp() {
        return this.app;
    }

    public final double getLat() {
        return this.lat;
    }

    public final int getMain() {
        return this.main;
    }

    public final double getLon() {
        return this.lon;
    }

    @NonNull
    public final Subinfo getSubinfo() {
        return this.subinfo;
    }

    public final double getTime() {
        return this.time;
    }

    @NonNull
    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    @NonNull
    public final String getSkyCon() {
        return this.skyCon;
    }

    @NonNull
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(@NonNull String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @NonNull
    public final String getPlaceName() {
        return this.placeName;
    }

    @Override
    public int hashCode() {
        // Only the fields compared in equals contribute; adding 0.0 maps -0.0 to 0.0.
        int result = Double.hashCode(this.lat + 0.0) * 31 + Double.hashCode(this.lon + 0.0);
        result = result * 31 + Double.hashCode(this.time + 0.0);
        return result;
    }

    @Override
    public boolean equals(@NonNull Object other) {
        if (other instanceof WeatherFeedBackEntityItem) {
            WeatherFeedBackEntityItem item = (WeatherFeedBackEntityItem) other;
            if (item.time == this.time && item.lat == this.lat && item.lon == this.lon) {
                return true;
            }
        }

        return false;
    }
}
