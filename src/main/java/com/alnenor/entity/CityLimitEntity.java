package com.alnenor.entity;

import java.util.List;

import mg.e_2;

public final class CityLimitEntity {
    @e_2
    private final List<CityLimitResult> result;

    /**
     * Keeps the caller's list reference. The entity has no setters, but that list can still
     * change.
     */
    public CityLimitEntity(@e_2 List<CityLimitResult> result, @e_2 String status) {
        super();
        this.result = result;
        this.status = status;
    }

    @e_2
    public final List<CityLimitResult> getResult() {
        return result;
    }

    @e_2
    public final String getStatus() {
        return status;
    }

    @e_2
    private final String status;

}
