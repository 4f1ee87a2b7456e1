package com.alnenor.view.title;

import androidx.annotation.NonNull;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


import kotlin.annotation.AnnotationRetention;


@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface TitleMode {

    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;

    @NonNull
    Companion DEFAULT_HOLDER = Companion.INSTANCE;

    final class Companion {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;

        public static final Companion INSTANCE = new Companion();

        public final int coerce(int mode) {
            if (mode < 0 || mode > 3) {
                return MODE_0;
            } else {
                return mode;
            }
        }
    }
}
