/*
 * Source-only int annotation marking title right-side modes 0 to 3, with a Companion that mirrors
 * the constants and clamps out-of-range values.
 */
package com.alnenor.view.title;

import androidx.annotation.NonNull;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


import kotlin.annotation.AnnotationRetention;


@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface TitleMode {

    int RIGHT_HIDDEN = 0;
    int RIGHT_TITLE = 1;
    int RIGHT_IMAGE = 2;
    int RIGHT_LAYOUT = 3;

    @NonNull
    Companion DEFAULT_HOLDER = Companion.INSTANCE;

    final class Companion {
        public static final int RIGHT_HIDDEN = 0;
        public static final int RIGHT_TITLE = 1;
        public static final int RIGHT_IMAGE = 2;
        public static final int RIGHT_LAYOUT = 3;

        public static final Companion INSTANCE = new Companion();

        public final int coerce(int mode) {
            // Any value outside 0..3 falls back to RIGHT_HIDDEN: coerce(5) and coerce(-1) give 0,
            // coerce(2) gives 2.
            if (mode < 0 || mode > 3) {
                return RIGHT_HIDDEN;
            } else {
                return mode;
            }
        }
    }
}
