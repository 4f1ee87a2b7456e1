package com.alnenor.bean.login;

import nullness.Nullable2;

import org.json.JSONObject;

/**
 * Pairs an int result code with an optional JSONObject body. The body may be null even when rc is
 * set.
 */
public final class RcResult {
    private final int rc;

    @Nullable2
    private final JSONObject result;

    public RcResult(int rc, @Nullable2 JSONObject result) {
        this.rc = rc;
        this.result = result;
    }

    public final int getRc() {
        return this.rc;
    }

    @Nullable2
    public final JSONObject getResult() {
        return this.result;
    }
}
