// Stand-in for the ByteDance AppLog SDK (not served here): small checks the facade uses.
package core;

import android.util.Log;

public final class Utils {
    private Utils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Logs message and returns true when initialized is set. */
    public static boolean warnIfInitialized(boolean initialized, String message) {
        if (initialized) Log.w("AppLog", message);
        return initialized;
    }
}
