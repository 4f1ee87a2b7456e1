package timeutil

/** Time unit conversions. */
object TimeUtils {
    fun secondsToMillis(seconds: Int): Int = seconds * 1000
}
