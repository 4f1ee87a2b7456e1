/*
 * Pairs an int code with an optional org.json JSONObject; both are fixed at construction, and the
 * object is returned by reference, so any change made to it is shared.
 */
package com.alnenor.bean.login;


import androidx.annotation.Nullable;
import org.json.JSONObject;

public final class RcResult {
    private final int rc;

    @Nullable
    private final JSONObject result;

    public RcResult(int rc, @Nullable JSONObject result) {
        this.rc = rc;
        this.result = result;
    }

    public final int getRc() {
        return this.rc;
    }

    @Nullable
    public final JSONObject getResult() {
        return this.result;
    }
}
