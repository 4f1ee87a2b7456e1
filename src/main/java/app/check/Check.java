package app.check;

import annotation.NonNull2;

public interface Check {

  boolean check();

  final class CheckDefaults {

    /**
     * Ignores the given checker and always returns false.
     */
    public static boolean check(@NonNull2 Check checker) {
      return false;
    }
  }
}
