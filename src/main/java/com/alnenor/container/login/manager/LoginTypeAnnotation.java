/*
 * Source-only marker for fields and parameters that defines login type values 1, 2, 3 and 5, with
 * no constant for 4. Each value is declared on the annotation and again on the nested LoginTypes
 * holder reached through TYPES.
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
public @interface LoginTypeAnnotation {
    @NotNull
    public static final LoginTypes TYPES = LoginTypes.INSTANCE;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;

    // Mirrors the annotation's constants, so adding a type means adding it in both places with the
    // same number.
    public static final class LoginTypes {

        public static final LoginTypes INSTANCE = new LoginTypes();
        public static final int TYPE_FIVE = 5;
        public static final int TYPE_ONE = 1;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_TWO = 2;
    }
}
