/*
 * Source-retained annotation for int fields and parameters that hold a sign status, listing the
 * allowed values 1 (enable), 2 (disable) and 3 (unknown). The constants are repeated in the
 * Companion, so both sets must stay equal.
 */
package com.alnenor.bean.user;

import androidx.annotation.NonNull;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;


import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;


@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(
   allowedTargets = {AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER}
)
public @interface SignStatus {

   int STATUS_DISABLE = 2;
   int STATUS_ENABLE = 1;
   int STATUS_UNKNOWN = 3;

   // Shared instance of the companion holding the same constants
   @NonNull
   Companion COMPANION = Companion.$$INSTANCE;

   // Holder behind COMPANION; its fields mirror the interface constants one for one.
   public static final class Companion {

      public static final int STATUS_DISABLE = 2;
      public static final int STATUS_ENABLE = 1;
      public static final int STATUS_UNKNOWN = 3;
      public static final SignStatus.Companion $$INSTANCE = new SignStatus.Companion();
   }
}
