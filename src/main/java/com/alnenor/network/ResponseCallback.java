package com.alnenor.network;

import org.json.JSONObject;

/**
 * Result of the JSON calls in InvitationService and OrderApi.
 */
public interface ResponseCallback {
    void onSuccess(JSONObject result);

    void onFailure(String errorMsg);
}
