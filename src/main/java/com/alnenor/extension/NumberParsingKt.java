/*
 * Lenient number parsers that do not throw on bad text: parseDouble and parseFloat turn a decimal
 * comma into a point and return zero on null or unparseable input, while parseInt and parseLong
 * build on them and truncate the result. The $default variants substitute 0 for the fallback value
 * before delegating.
 */
package com.alnenor.extension;

import androidx.annotation.NonNull;
import kotlin.text.StringsKt;


public final class NumberParsingKt {
    public static final double parseDouble(@NonNull String s) {
        if (s == null) {
            return 0.0;
        } else {
            // Every comma becomes a point and the method recurses once: "1,5" gives 1.5, but
            // "1,234,5" becomes "1.234.5", fails to parse and yields 0.0.
            try {
                // A decimal comma is turned into a decimal point before parsing
                return StringsKt.contains(s, ',', false) ? parseDouble(StringsKt.replace(s, ',', '.', false)) : Double.parseDouble(s);
            } catch (NullPointerException e) {
                return 0.0;
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }
    }

    public static final float parseFloat(@NonNull String s) {
        if (s == null) {
            return 0.0F;
        } else {
            try {
                return StringsKt.contains(s, ',', false) ? parseFloat(StringsKt.replace(s, ',', '.', false)) : Float.parseFloat(s);
            } catch (NullPointerException e) {
                return 0.0F;
            } catch (NumberFormatException e) {
                return 0.0F;
            }
        }
    }

    // Uses 0 as the default value when bit 0 of mask is set
    public static int parseInt$default(String s, int defaultValue, int mask, Object unused) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }

        return parseInt(s, defaultValue);
    }

    public static final int parseInt(@NonNull String s, int defaultValue) {
        if (s != null) {
            float value;
            try {
                // parseFloat catches its own parse errors, so "abc" yields 0 here rather than
                // defaultValue; defaultValue is returned only when s is null.
                value = parseFloat(s);
            } catch (Exception e) {
                return defaultValue;
            }

            // The cast truncates toward zero and clamps: "-2.7" gives -2, "3e9" gives
            // Integer.MAX_VALUE, and float precision turns "16777217" into 16777216.
            return (int)value;
        } else {
            return defaultValue;
        }
    }

    // Uses 0 as the default value when bit 0 of mask is set
    public static long parseLong$default(String s, long defaultValue, int mask, Object unused) {
        if ((mask & 1) != 0) {
            defaultValue = 0L;
        }

        return parseLong(s, defaultValue);
    }

    public static final long parseLong(@NonNull String s, long defaultValue) {
        if (s != null) {
            double value;
            try {
                value = parseDouble(s);
            } catch (Exception e) {
                return defaultValue;
            }

            // Same truncation through double; "NaN" casts to 0 and "1e20" to Long.MAX_VALUE.
            return (long)value;
        } else {
            return defaultValue;
        }
    }
}
