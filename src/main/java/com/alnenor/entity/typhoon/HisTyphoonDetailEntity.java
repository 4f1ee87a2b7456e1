package com.alnenor.entity.typhoon;

import mg.e_2;

import x2.c_2;

/**
 * 历史台风的详细信息
 */
public final class HisTyphoonDetailEntity {
    /**
     * The start and end times are primitive longs and can never be null, unlike the string fields.
     */
    @c_2("end_time")
    private final long endTime;
    @c_2("start_time")
    private final long startTime;
    @c_2("enname")
    @e_2
    private final String enName;
    /**
     * name is the only field that is not final, so setName can replace it after construction.
     */
    @e_2
    private String name;
    @e_2
    private final String id;

    public HisTyphoonDetailEntity(long endTime, long startTime, @e_2 String enName, @e_2 String name, @e_2 String id) {
        this.endTime = endTime;
        this.startTime = startTime;
        this.enName = enName;
        this.name = name;
        this.id = id;
    }

    @e_2
    public final String getEnName() {
        return this.enName;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    @e_2
    public final String getId() {
        return this.id;
    }

    @e_2
    public final String getName() {
        return this.name;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setName(@e_2 String name) {
        this.name = name;
    }
}
