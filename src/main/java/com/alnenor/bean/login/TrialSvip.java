/*
 * Immutable trial card record with expiry and receipt times as raw strings, a card code and a
 * recharge flag, each mapped from its snake_case key.
 */
package com.alnenor.bean.login;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class TrialSvip {
    /**
     * Kept as an unparsed string; unlike DetailVipOrSvipInfo this class has no numeric accessor,
     * so callers must parse it themselves.
     */
    @SerializedName("expires_time")
    @Nullable
    private final String expiresTime;
    @SerializedName("is_recharge_vip")
    private final boolean isRechargeVip;
    @SerializedName("received_time")
    @Nullable
    private final String receivedTime;
    @SerializedName("trial_card_code")
    @Nullable
    private final String trialCardCode;

    /**
     * Two strings sit on each side of the single boolean, and the argument order follows the field
     * order.
     */
    public TrialSvip(@Nullable String expiresTime, boolean isRechargeVip, @Nullable String receivedTime, @Nullable String trialCardCode) {
        this.expiresTime = expiresTime;
        this.isRechargeVip = isRechargeVip;
        this.receivedTime = receivedTime;
        this.trialCardCode = trialCardCode;
    }


    @Nullable
    public final String getExpiresTime() {
        return this.expiresTime;
    }

    @Nullable
    public final String getReceivedTime() {
        return this.receivedTime;
    }

    @Nullable
    public final String getTrialCardCode() {
        return this.trialCardCode;
    }

    public final boolean isRechargeVip() {
        return this.isRechargeVip;
    }
}
