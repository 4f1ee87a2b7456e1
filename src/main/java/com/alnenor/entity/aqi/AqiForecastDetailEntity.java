/*
 * Immutable record of one air-quality forecast point: an overall aqi and six pollutant readings
 * (co, no2, o3, pm10, pm25, so2), each paired with its own sub-index, plus a numeric timestamp and
 * a nullable date string. Gson maps each sub-index field from a snake_case key such as co_iaqi
 * through SerializedName, while aqi and the readings use their plain names. AqiForecastEntity
 * holds a list of these under its data field.
 */
package com.alnenor.entity.aqi;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class AqiForecastDetailEntity {

    private final double aqi;

    private final double co;

    @SerializedName("co_iaqi")
    private final double coIAqi;

    private final double no2;

    @SerializedName("no2_iaqi")
    private final double no2IAqi;

    private final double o3;

    @SerializedName("o3_iaqi")
    private final double o3IAqi;

    private final double pm10;

    @SerializedName("pm10_iaqi")
    private final double pm10IAqi;

    private final double pm25;

    @SerializedName("pm25_iaqi")
    private final double pm25IAqi;

    private final double so2;

    @SerializedName("so2_iaqi")
    private final double so2IAqi;

    /**
     * Both a numeric timestamp and a date string are stored, and nothing here checks that they
     * agree.
     */
    private final long timestamp;

    @Nullable
    private final String date;

    /**
     * Parameters go reading then sub-index for each pollutant in the order co, no2, o3, pm10,
     * pm25, so2. Because all of them are doubles, swapped arguments still compile, so keep this
     * order exactly.
     */
    public AqiForecastDetailEntity(double aqi, double co,
            double coIAqi, double no2,
            double no2IAqi, double o3,
            double o3IAqi, double pm10,
            double pm10IAqi, double pm25,
            double pm25IAqi, double so2,
            double so2IAqi, long timestamp,
            @Nullable String date) {
        this.aqi = aqi;
        this.co = co;
        this.coIAqi = coIAqi;
        this.no2 = no2;
        this.no2IAqi = no2IAqi;
        this.o3 = o3;
        this.o3IAqi = o3IAqi;
        this.pm10 = pm10;
        this.pm10IAqi = pm10IAqi;
        this.pm25 = pm25;
        this.pm25IAqi = pm25IAqi;
        this.so2 = so2;
        this.so2IAqi = so2IAqi;
        this.timestamp = timestamp;
        this.date = date;
    }

    public final double getAqi() {
        return aqi;
    }

    public final double getCo() {
        return co;
    }

    public final double getCoIAqi() {
        return coIAqi;
    }

    @Nullable
    public final String getDate() {
        return date;
    }

    public final double getNo2() {
        return no2;
    }

    public final double getNo2IAqi() {
        return no2IAqi;
    }

    public final double getO3() {
        return o3;
    }

    public final double getO3IAqi() {
        return o3IAqi;
    }

    public final double getPm10() {
        return pm10;
    }

    public final double getPm10IAqi() {
        return pm10IAqi;
    }

    public final double getPm25() {
        return pm25;
    }

    public final double getPm25IAqi() {
        return pm25IAqi;
    }

    public final double getSo2() {
        return so2;
    }

    public final double getSo2IAqi() {
        return so2IAqi;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
