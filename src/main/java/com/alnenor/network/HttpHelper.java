/*
 * Each public method builds its call through ApiClient2 and passes it to enqueue. enqueue runs the
 * call on OkHttp's background threads, sorts the response, and posts exactly one callback to the
 * main thread through a shared Handler.
 */
package com.alnenor.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * JSON calls whose results arrive on the main thread: a body with status "ok" (or none) goes to
 * onSuccess, any other status (or the HTTP code) to onServerError, a transport or parse failure
 * to onFailure.
 */
public final class HttpHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every method is an empty default, so callers override only the results they need.
     */
    public static class ApiCallback {
        public void onSuccess(JSONObject data) {
        }

        public void onServerError(String error) {
        }

        public void onFailure() {
        }
    }

    public static void get(String url, ApiCallback callback) {
        enqueue(ApiClient2.getInstance().newGetCall(url), callback);
    }

    public static void post(String url, JSONObject params, ApiCallback callback) {
        // params must not be null, because its text becomes the request body.
        enqueue(ApiClient2.getInstance().postJson(url, params.toString()), callback);
    }

    public static void postWithToken(String url, JSONObject params, String token, ApiCallback callback) {
        enqueue(ApiClient2.getInstance().postJsonWithToken(url, params, token), callback);
    }

    private static void enqueue(Call call, final ApiCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(callback::onFailure);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                final JSONObject json;
                // try-with-resources closes the body whether parsing succeeds or not.
                try (ResponseBody body = response.body()) {
                    // A missing or non-JSON body, such as an HTML error page, throws here and ends
                    // in onFailure even when the HTTP code was an error.
                    json = new JSONObject(body == null ? "" : body.string());
                } catch (Exception e) {
                    handler.post(callback::onFailure);
                    return;
                }
                final String status = json.optString("status", "ok");
                if (response.isSuccessful() && "ok".equals(status)) {
                    handler.post(() -> callback.onSuccess(json));
                } else {
                    // HTTP 500 with a body that has no status reports "500"; HTTP 200 with status
                    // "denied" reports "denied".
                    final String error = json.has("status") ? status : String.valueOf(response.code());
                    handler.post(() -> callback.onServerError(error));
                }
            }
        });
    }
}
