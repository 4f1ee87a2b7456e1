/*
 * Keeps one process-wide instance over the private "skin" preferences file, reading, saving and
 * removing the skin package path under a single key.
 */
package app.skinprefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores the path of the skin package in use; empty means the default skin. */
public class SkinPreferences {

    private static final String KEY_SKIN_PATH = "skin_path";
    private static SkinPreferences instance;
    private final SharedPreferences prefs;

    private SkinPreferences(Context context) {
        // Only the application context is kept, so the singleton does not hold the activity or
        // service passed in.
        prefs = context.getApplicationContext().getSharedPreferences("skin", Context.MODE_PRIVATE);
    }

    public static synchronized SkinPreferences getInstance(Context context) {
        if (instance == null) instance = new SkinPreferences(context);
        return instance;
    }

    public String getSkinPath() {
        // Gives "" both when nothing was saved and after clearSkinPath.
        return prefs.getString(KEY_SKIN_PATH, "");
    }

    public void saveSkinPath(String skinPath) {
        // apply() writes to disk in the background; the new value can be read from this instance
        // at once.
        prefs.edit().putString(KEY_SKIN_PATH, skinPath).apply();
    }

    public void clearSkinPath() {
        prefs.edit().remove(KEY_SKIN_PATH).apply();
    }
}
