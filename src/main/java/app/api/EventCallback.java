/*
 * Listener for event traffic with five hooks: a recorded url and log line, an event name with
 * params and category, a full log entry, a session flag with a non-null header, and a page
 * foreground flag with an optional page object. onLog declares JSONException, so implementations
 * may throw it and callers must handle it.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventCallback {
    void onRecord(@NonNull String url, @NonNull String log);

    void onEvent(
            @NonNull String event,
            @NonNull String params,
            @NonNull String category
    );

    void onLog(
            boolean isRawEvent,
            @Nullable String sessionId,
            @NonNull String eventJson,
            @NonNull String event,
            @NonNull String category,
            @NonNull String type,
            @NonNull String params
    ) throws JSONException;

    void onSession(boolean created, @NonNull JSONObject header);

    void onPage(boolean foreground, @Nullable JSONObject page);
}
