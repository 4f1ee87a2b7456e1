/*
 * Writes debug and error messages to the Android log, each prefixed with the calling file, line
 * and method. Nothing is logged while enabled is false, which is its default.
 */
package app.util;

import android.util.Log;

public final class DebugLog {

  //=================================================================================================
  // Output Helper
  //=================================================================================================

  public static boolean enabled;

  public static void debug(String tag, String string) {
    if (enabled) {
      // Index 3 skips the frames of the stack-walking calls and of this method, reaching the code
      // that called debug or error.
      StackTraceElement info = Thread.currentThread().getStackTrace()[3];
      String fullMessage = info.getFileName() + "(" + info.getLineNumber() + ") " + info.getMethodName() + ": " + string;
      Log.d(tag, fullMessage);
    }
  }

  public static void error(String tag, String string) {
    if (enabled) {
      StackTraceElement info = Thread.currentThread().getStackTrace()[3];
      String fullMessage = info.getFileName() + "(" + info.getLineNumber() + ") " + info.getMethodName() + ": " + string;
      Log.e(tag, fullMessage);
    }
  }
}
