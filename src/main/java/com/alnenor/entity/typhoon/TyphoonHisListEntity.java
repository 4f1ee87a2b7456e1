package com.alnenor.entity.typhoon;

import java.util.List;

import mg.e_2;

/**
 * Wraps the list of historical typhoons, stored as passed and not copied.
 */
public final class TyphoonHisListEntity {
    @e_2
    private final List<HisTyphoonDetailEntity> typhoons;

    public TyphoonHisListEntity(@e_2 List<HisTyphoonDetailEntity> typhoons) {
        this.typhoons = typhoons;
    }

    @e_2
    public final List<HisTyphoonDetailEntity> getTyphoons() {
        return this.typhoons;
    }
}
