/*
 * Source-retained annotation that groups the string values naming which kind of SMS code is
 * requested. The same five strings appear both as interface constants and as static fields of the
 * Companion, so a change must be made in both places to keep them equal.
 */
package com.alnenor.bean.sms;

import androidx.annotation.NonNull;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


import kotlin.annotation.AnnotationRetention;


@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface SendSmsCodeType {

   @NonNull
   String SMS_TYPE_BIND = "bind";

   @NonNull
   String SMS_TYPE_DELETE = "delete";

   @NonNull
   String SMS_TYPE_LOGIN = "login";

   @NonNull
   String SMS_TYPE_RESET_PASSWORD = "reset_password";

   @NonNull
   String SMS_TYPE_UN_BIND = "unbind";

   // Shared instance of the companion holding the same constants
   @NonNull
   Companion COMPANION = Companion.$$INSTANCE;

   /**
    * Plain holder whose single $$INSTANCE backs COMPANION; it adds nothing beyond the duplicated
    * constants.
    */
   public static final class Companion {

      @NonNull
      public static final String SMS_TYPE_BIND = "bind";
      @NonNull
      public static final String SMS_TYPE_DELETE = "delete";
      @NonNull
      public static final String SMS_TYPE_LOGIN = "login";
      @NonNull
      public static final String SMS_TYPE_RESET_PASSWORD = "reset_password";
      @NonNull
      public static final String SMS_TYPE_UN_BIND = "unbind";
      public static final SendSmsCodeType.Companion $$INSTANCE = new SendSmsCodeType.Companion();
   }
}
