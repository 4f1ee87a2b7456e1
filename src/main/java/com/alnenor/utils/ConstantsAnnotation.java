/*
 * Declares a source-only type-use annotation for Java and Kotlin that also carries the mode
 * constants 2, 3 and 6, reachable through a nested holder class, the holder's singleton INSTANCE,
 * or the annotation's own fields.
 */
package com.alnenor.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE})
public @interface ConstantsAnnotation {
    public final static class ConstantsHolder {
       public final static ConstantsHolder INSTANCE = new ConstantsHolder();

        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;
        public static final int MODE_SIX = 6;
    }

   public final static ConstantsHolder CONSTANTS = ConstantsHolder.INSTANCE;

    // Fields of an annotation type are implicitly public static final, so these aliases are as
    // visible as the holder's constants despite having no modifier.
    final static int MODE_TWO = ConstantsHolder.MODE_TWO;

    final static int MODE_THREE = ConstantsHolder.MODE_THREE;
    final static int MODE_SIX = ConstantsHolder.MODE_SIX;
}
