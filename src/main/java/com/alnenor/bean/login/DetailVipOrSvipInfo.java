/*
 * Holds an expiry string and an auto-renewal flag, and offers a numeric view of the expiry.
 */
package com.alnenor.bean.login;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import com.alnenor.extension.NumberParsingKt;



public final class DetailVipOrSvipInfo {
    @SerializedName("expires_time")
    @Nullable
    private final String expiresTime;
    @SerializedName("is_auto_renewal")
    private final boolean isAutoRenewal;

    public DetailVipOrSvipInfo(@Nullable String expiresTime, boolean isAutoRenewal) {
        this.expiresTime = expiresTime;
        this.isAutoRenewal = isAutoRenewal;
    }

    @Nullable
    public final String getExpiresTime() {
        return this.expiresTime;
    }

    public final boolean isAutoRenewal() {
        return this.isAutoRenewal;
    }

    /**
     * Parses expiresTime on every call through NumberParsingKt.parseLong with 0L as the fallback
     * argument; the parsed value is returned with no unit scaling and is not cached.
     */
    public final long getExpiresAtMillis() {
        long expiresAtMillis = NumberParsingKt.parseLong(expiresTime, 0L);
        return expiresAtMillis;
    }
}
