/*
 * Declares a source-only annotation for int fields and parameters whose intended values are the
 * constants NEXT (0) and PREVIOUS (1). It carries both Java and Kotlin retention and target
 * markers.
 */
package com.alnenor.bean;

import androidx.annotation.NonNull;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;


@Retention(RetentionPolicy.SOURCE)
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER })
public @interface Orientation {
    int NEXT = 0;
    int PREVIOUS = 1;

    // Repeats the two constants with the same values so they can also be reached as
    // Orientation.Companion.NEXT or PREVIOUS. When one copy is changed, the other must match.
    final class Companion {
        public static final int NEXT = 0;
        public static final int PREVIOUS = 1;
        public static final Companion $$INSTANCE = new Companion();
    }

    // Qualified so that the nested class is reached through the field name without a self-reference error
    @NonNull
    Companion Companion = Orientation.Companion.$$INSTANCE;
}
