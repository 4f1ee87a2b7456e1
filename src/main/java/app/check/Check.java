/*
 * Declares a boolean check operation, plus a static helper that always returns false.
 */
package app.check;

import androidx.annotation.NonNull;


public interface Check {

  boolean check();

  final class CheckDefaults {

    public static boolean check(@NonNull Check checker) {
      return false;
    }
  }
}
