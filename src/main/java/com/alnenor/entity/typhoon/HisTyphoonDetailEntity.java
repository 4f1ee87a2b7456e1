/*
 * Gson-mapped record of one historical typhoon with an id, names and long start and end times; the
 * JSON keys enname, start_time and end_time map onto the camelCase fields.
 */
package com.alnenor.entity.typhoon;


import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;

/**
 * 历史台风的详细信息
 */
public final class HisTyphoonDetailEntity {
    @SerializedName("end_time")
    private final long endTime;
    @SerializedName("start_time")
    private final long startTime;
    @SerializedName("enname")
    @NonNull
    private final String enName;
    /**
     * The only mutable field, replaced through setName; all others are final and set once in the
     * constructor.
     */
    @NonNull
    private String name;
    @NonNull
    private final String id;

    /**
     * Stores the values as given; endTime is not checked against startTime.
     */
    public HisTyphoonDetailEntity(long endTime, long startTime, @NonNull String enName, @NonNull String name, @NonNull String id) {
        this.endTime = endTime;
        this.startTime = startTime;
        this.enName = enName;
        this.name = name;
        this.id = id;
    }

    @NonNull
    public final String getEnName() {
        return this.enName;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    @NonNull
    public final String getId() {
        return this.id;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setName(@NonNull String name) {
        this.name = name;
    }
}
