/*
 * Immutable record of one limit entry: area, number, rule text and time as strings, plus an
 * integer type. All five are set once in the constructor and exposed through getters only.
 */
package com.alnenor.entity;

import androidx.annotation.NonNull;


public final class CityLimitDetail {
    @NonNull
    private final String limitArea;
    @NonNull
    private final String limitNumber;
    @NonNull
    private final String limitRule;
    @NonNull
    private final String limitTime;

    public CityLimitDetail(@NonNull String limitArea, @NonNull String limitNumber, @NonNull String limitRule, @NonNull String limitTime, int limitType) {
        super();
        this.limitArea = limitArea;
        this.limitNumber = limitNumber;
        this.limitRule = limitRule;
        this.limitTime = limitTime;
        this.limitType = limitType;
    }

    @NonNull
    public final String getLimitArea() {
        return limitArea;
    }

    @NonNull
    public final String getLimitNumber() {
        return limitNumber;
    }

    @NonNull
    public final String getLimitRule() {
        return limitRule;
    }

    @NonNull
    public final String getLimitTime() {
        return limitTime;
    }

    public final int getLimitType() {
        return limitType;
    }

    /**
     * limitType is declared after the accessors, but as a final field it is still assigned in the
     * constructor with the others. It is the only field that is not a String.
     */
    private final int limitType;
}
