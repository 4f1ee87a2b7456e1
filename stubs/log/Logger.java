// Stand-in for the ByteDance AppLog SDK (not served here): its logger; events go to logcat while enabled.
package log;

import android.content.Context;
import android.util.Log;

public final class Logger {
    private static volatile boolean enabled;

    private Logger() {
    }

    /** Nothing to set up: messages go to logcat. */
    public static void init(Context context) {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String message) {
        if (enabled) Log.d("AppLog", message);
    }
}
