/*
 * Receiver with two hooks: nullable JSON data, and a nullable name.
 */
package app.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface DataCallback {
    void onData(@Nullable JSONObject params);
    void onName(@Nullable String name);
}
