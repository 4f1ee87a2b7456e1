/*
 * Deprecated hook with three stages, start, success and failure, each given an optional header
 * object.
 */
package app.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

@Deprecated
public interface LegacyCallback {
    void onStart(@Nullable JSONObject header);
    void onSuccess(@Nullable JSONObject header);
    void onFailure(@Nullable JSONObject header);
}
