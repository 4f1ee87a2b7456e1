/*
 * Hooks keyed by a long id: onTrack receives a name, onFinish and onCancel a reason, and only
 * onCancel carries no properties.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventTracker {
    void onTrack(long id, @NonNull String name, @Nullable JSONObject properties);

    void onFinish(long id, @NonNull String reason, @Nullable JSONObject properties);

    void onCancel(long id, @NonNull String reason);
}
