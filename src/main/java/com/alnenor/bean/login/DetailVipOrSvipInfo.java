package com.alnenor.bean.login;

import com.alnenor.extension.NumberParsingKt;

import nullness.Nullable2;

import json.JsonName;

public final class DetailVipOrSvipInfo {
    @JsonName("expires_time")
    @Nullable2
    private final String expiresTime;
    @JsonName("is_auto_renewal")
    private final boolean isAutoRenewal;

    public DetailVipOrSvipInfo(@Nullable2 String expiresTime, boolean isAutoRenewal) {
        this.expiresTime = expiresTime;
        this.isAutoRenewal = isAutoRenewal;
    }

    @Nullable2
    public final String getExpiresTime() {
        return this.expiresTime;
    }

    public final boolean isAutoRenewal() {
        return this.isAutoRenewal;
    }

    /**
     * Parses expiresTime on every call, with 0L as the fallback passed to parseLong. A result of 0
     * therefore can mean no usable expiry.
     */
    public final long getExpiresAtMillis() {
        long expiresAtMillis = NumberParsingKt.parseLong(expiresTime, 0L);
        return expiresAtMillis;
    }
}
