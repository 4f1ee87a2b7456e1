/*
 * Deprecated hook that receives one non-null JSON object.
 */
package app.api;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface JsonCallback {
    void onJson(@NonNull JSONObject json);
}
