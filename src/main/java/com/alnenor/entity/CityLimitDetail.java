package com.alnenor.entity;

import mg.e_2;

public final class CityLimitDetail {
    @e_2
    private final String limitArea;
    @e_2
    private final String limitNumber;
    @e_2
    private final String limitRule;
    @e_2
    private final String limitTime;

    /**
     * Values are stored as given, with no checks. The class has no setters, so they are fixed
     * after construction.
     */
    public CityLimitDetail(@e_2 String limitArea, @e_2 String limitNumber, @e_2 String limitRule, @e_2 String limitTime, int limitType) {
        super();
        this.limitArea = limitArea;
        this.limitNumber = limitNumber;
        this.limitRule = limitRule;
        this.limitTime = limitTime;
        this.limitType = limitType;
    }

    @e_2
    public final String getLimitArea() {
        return limitArea;
    }

    @e_2
    public final String getLimitNumber() {
        return limitNumber;
    }

    @e_2
    public final String getLimitRule() {
        return limitRule;
    }

    @e_2
    public final String getLimitTime() {
        return limitTime;
    }

    public final int getLimitType() {
        return limitType;
    }

    /**
     * Declared after the constructor, but Java field order does not affect assignment of a final
     * field there.
     */
    private final int limitType;
}
