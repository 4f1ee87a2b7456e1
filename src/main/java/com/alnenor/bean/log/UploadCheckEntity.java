/*
 * Immutable holder for the seven values of an upload check reply, each set once in the constructor
 * and only read back through getters. No field carries @SerializedName, so any name-based JSON
 * mapping uses the field names themselves as keys, such as the lowercase accessid rather than the
 * AccessId spelling of its getter.
 */
package com.alnenor.bean.log;

import androidx.annotation.Nullable;


public final class UploadCheckEntity {
    @Nullable
    private final String accessid;
    @Nullable
    private final String callback;
    /**
     * Kept as a double and the only non-nullable field; no unit or conversion is applied here.
     */
    private final double expire;
    @Nullable
    private final String host;
    @Nullable
    private final String key;
    @Nullable
    private final String policy;
    @Nullable
    private final String signature;

    public UploadCheckEntity(@Nullable String accessid, @Nullable String callback, double expire, @Nullable String host, @Nullable String key, @Nullable String policy, @Nullable String signature) {
        this.accessid = accessid;
        this.callback = callback;
        this.expire = expire;
        this.host = host;
        this.key = key;
        this.policy = policy;
        this.signature = signature;
    }


    @Nullable
    public final String getAccessId() {
        return this.accessid;
    }

    @Nullable
    public final String getCallback() {
        return this.callback;
    }

    public final double getExpire() {
        return this.expire;
    }

    @Nullable
    public final String getHost() {
        return this.host;
    }

    @Nullable
    public final String getKey() {
        return this.key;
    }

    @Nullable
    public final String getPolicy() {
        return this.policy;
    }

    @Nullable
    public final String getSignature() {
        return this.signature;
    }

}
