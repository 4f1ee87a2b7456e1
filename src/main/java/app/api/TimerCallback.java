/*
 * Timer hooks: millisecond ticks, a stop, and an end with optional properties.
 */
package app.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface TimerCallback {
    void onTick(long ms);

    void onStop();

    void onEnd(@Nullable JSONObject properties);
}
