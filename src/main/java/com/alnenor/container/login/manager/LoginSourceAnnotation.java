/*
 * Source-only marker for fields and parameters that defines login source values 1 and 2, declared
 * on the annotation itself and again on the nested LoginSources holder that SOURCES refers to.
 */
package com.alnenor.container.login.manager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface LoginSourceAnnotation {
    @NotNull
    public static final LoginSources SOURCES = LoginSources.INSTANCE;
    public static final int SOURCE_ONE = 1;
    public static final int SOURCE_TWO = 2;

    // Holds the same numbers as the annotation's own constants so they can be reached through a
    // singleton instance; the two sets must stay equal.
    public static final class LoginSources {

        public static final LoginSources INSTANCE = new LoginSources();
        public static final int SOURCE_ONE = 1;
        public static final int SOURCE_TWO = 2;
    }
}
