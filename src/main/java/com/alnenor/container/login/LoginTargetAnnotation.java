/*
 * Source-only marker for fields and parameters, with no elements, whose kind values 0, 1 and 2 are
 * declared twice: on the annotation itself and on a nested holder reached through KINDS. Source
 * retention drops the marker after compilation, so it cannot be read by reflection.
 */
package com.alnenor.container.login;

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
public @interface LoginTargetAnnotation {
    @NotNull
    public static final LoginTargetKinds KINDS = LoginTargetKinds.INSTANCE;
    public static final int KIND_DEFAULT = 0;
    public static final int KIND_FIELD = 1;
    public static final int KIND_PARAMETER = 2;

    // Both copies of the constants must keep the same numbers, or code reading one set would
    // disagree with code reading the other.
    public static final class LoginTargetKinds {

        public static final LoginTargetKinds INSTANCE = new LoginTargetKinds();
        public static final int KIND_DEFAULT = 0;
        public static final int KIND_FIELD = 1;
        public static final int KIND_PARAMETER = 2;
    }
}
