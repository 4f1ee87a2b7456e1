package com.alnenor.bean.login;

import nullness.Nullable2;

import json.JsonName;

/**
 * Trial card record. expiresTime and receivedTime stay raw strings, not parsed here, so any format
 * or null passes through unchanged.
 */
public final class TrialSvip {
    @JsonName("expires_time")
    @Nullable2
    private final String expiresTime;
    @JsonName("is_recharge_vip")
    private final boolean isRechargeVip;
    @JsonName("received_time")
    @Nullable2
    private final String receivedTime;
    @JsonName("trial_card_code")
    @Nullable2
    private final String trialCardCode;

    /**
     * expiresTime and receivedTime are separated only by the boolean. Swapping the two strings
     * still compiles.
     */
    public TrialSvip(@Nullable2 String expiresTime, boolean isRechargeVip, @Nullable2 String receivedTime, @Nullable2 String trialCardCode) {
        this.expiresTime = expiresTime;
        this.isRechargeVip = isRechargeVip;
        this.receivedTime = receivedTime;
        this.trialCardCode = trialCardCode;
    }


    @Nullable2
    public final String getExpiresTime() {
        return this.expiresTime;
    }

    @Nullable2
    public final String getReceivedTime() {
        return this.receivedTime;
    }

    @Nullable2
    public final String getTrialCardCode() {
        return this.trialCardCode;
    }

    public final boolean isRechargeVip() {
        return this.isRechargeVip;
    }
}
