/*
 * Holds one empty static method carrying a Kotlin availability annotation.
 */
package app.stub;

import kotlin.SinceKotlin;

public final class PlaceholderKt {
  @SinceKotlin(
          version = "1.9"
  )
  public static void placeholder() {

  }
}
