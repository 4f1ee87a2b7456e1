/*
 * Listener with three hooks: named action plus optional params, header update with success flag,
 * nullable result.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ActionCallback {
    void onAction(@NonNull String action, @Nullable JSONObject params);

    void onUpdate(@Nullable JSONObject header, boolean succ);

    void onResult(@Nullable JSONObject result);
}
