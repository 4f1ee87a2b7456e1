package com.alnenor.entity;

import mg.e_2;

import x2.c_2;

/**
 * All fields are fixed at construction except imageUrl, which setImageUrl can replace.
 */
public final class WeatherFeedBackEntityItem {

    @e_2
    private final String app;

    private final double lat;

    private final int main;

    private final double lon;

    @e_2
    private final Subinfo subinfo;

    private final double time;

    @c_2("thumb_url")
    @e_2
    private final String thumbUrl;

    @c_2("realtime_skycon")
    @e_2
    private final String skyCon;

    @c_2("image_url")
    @e_2
    private String imageUrl;

    @c_2("place_name")
    @e_2
    private final String placeName;

    /**
     * The sky argument is stored as skyCon.
     */
    public WeatherFeedBackEntityItem(@e_2 String app, double lat, int main,
                                     double lon, @e_2 Subinfo subinfo,
                                     double time, @e_2 String thumbUrl,
                                     @e_2 String sky, @e_2 String imageUrl,
                                     @e_2 String placeName) {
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

    @e_2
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

    @e_2
    public final Subinfo getSubinfo() {
        return this.subinfo;
    }

    public final double getTime() {
        return this.time;
    }

    @e_2
    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    @e_2
    public final String getSkyCon() {
        return this.skyCon;
    }

    @e_2
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(@e_2 String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @e_2
    public final String getPlaceName() {
        return this.placeName;
    }

    @Override
    public int hashCode() {
        String app = this.app;
        // A null app contributes 0 to the hash.
        int result = ((app != null ? app.hashCode() : 0) * 31 + Double.hashCode(this.lat)) * 31 + Double.hashCode(this.lon);
        result = result * 31 + this.main;
        result = result * 31 + Double.hashCode(this.time);
        return result;
    }

    /**
     * Two items are equal when time, lat and lon match under ==, whatever their other fields hold.
     * A NaN coordinate or time never matches, and 0.0 equals -0.0. List lookups in
     * WeatherFeedBackEntity rely on this.
     */
    @Override
    public boolean equals(@e_2 Object other) {
        if (other instanceof WeatherFeedBackEntityItem) {
            WeatherFeedBackEntityItem item = (WeatherFeedBackEntityItem) other;
            if (item.time == this.time && item.lat == this.lat && item.lon == this.lon) {
                return true;
            }
        }

        return false;
    }
}
