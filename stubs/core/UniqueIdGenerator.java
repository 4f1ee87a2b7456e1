// Stand-in for the ByteDance AppConvert SDK (not served here): the app-unique id: a random id made once and kept in preferences.
package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import app.api.AppLogApi;
import kotlin.Pair;

public final class UniqueIdGenerator {
    private UniqueIdGenerator() {
    }

    /** Returns (source, id). */
    public static synchronized Pair<String, String> generate(Context context, AppLogApi appLog) {
        SharedPreferences sp = context.getSharedPreferences("bd_convert", Context.MODE_PRIVATE);
        String id = sp.getString("app_unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("app_unique_id", id).apply();
        }
        return new Pair<>("uuid", id);
    }
}
