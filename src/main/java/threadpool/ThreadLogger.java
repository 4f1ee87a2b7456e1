package threadpool;

import android.util.Log;

/** Debug log of thread and pool creation for this package. */
final class ThreadLogger {
    private ThreadLogger() {
    }

    static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
