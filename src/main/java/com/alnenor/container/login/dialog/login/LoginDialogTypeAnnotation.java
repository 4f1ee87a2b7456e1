/*
 * Source-only annotation with no elements and no target restriction. It carries dialog type values
 * 1, 2 and 3, both on itself and on the nested LoginDialogTypes holder that TYPES points to, and
 * it cannot be read at run time.
 */
package com.alnenor.container.login.dialog.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface LoginDialogTypeAnnotation {
    @NotNull
    public static final LoginDialogTypes TYPES = LoginDialogTypes.INSTANCE;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;

    public static final class LoginDialogTypes {

        public static final LoginDialogTypes INSTANCE = new LoginDialogTypes();
        public static final int TYPE_ONE = 1;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_TWO = 2;
    }
}
