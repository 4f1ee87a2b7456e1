package com.alnenor.bean.log;

import nullness.Nullable2;

/**
 * Immutable holder for the fields of an upload check. All fields are set once in the constructor
 * and never change. Every string may be null, so check each one before use.
 */
public final class UploadCheckEntity {
    @Nullable2
    private final String accessid;
    @Nullable2
    private final String callback;
    /**
     * Kept as a double exactly as passed in. No rounding or unit conversion happens here.
     */
    private final double expire;
    @Nullable2
    private final String host;
    @Nullable2
    private final String key;
    @Nullable2
    private final String policy;
    @Nullable2
    private final String signature;

    public UploadCheckEntity(@Nullable2 String accessid, @Nullable2 String callback, double expire, @Nullable2 String host, @Nullable2 String key, @Nullable2 String policy, @Nullable2 String signature) {
        this.accessid = accessid;
        this.callback = callback;
        this.expire = expire;
        this.host = host;
        this.key = key;
        this.policy = policy;
        this.signature = signature;
    }


    @Nullable2
    public final String getAccessId() {
        return this.accessid;
    }

    @Nullable2
    public final String getCallback() {
        return this.callback;
    }

    public final double getExpire() {
        return this.expire;
    }

    @Nullable2
    public final String getHost() {
        return this.host;
    }

    @Nullable2
    public final String getKey() {
        return this.key;
    }

    @Nullable2
    public final String getPolicy() {
        return this.policy;
    }

    @Nullable2
    public final String getSignature() {
        return this.signature;
    }

}
