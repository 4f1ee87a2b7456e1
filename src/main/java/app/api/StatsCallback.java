/*
 * Stats hooks: onStat gets a type and optional params, and onTiming gets a type, a name, info,
 * send and start times, and a result string.
 */
package app.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface StatsCallback {
    void onStat(
            @NonNull String type,
            @Nullable JSONObject params
    );

    void onTiming(
            @NonNull String type,
            @NonNull String name,
            String info,
            long sendTime,
            long startTime,
            String result
    );
}
