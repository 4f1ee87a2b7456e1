package com.alnenor.bean.sms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinmeta.KotlinRetention;

import kotlin.annotation.AnnotationRetention;

import nullness.NonNull2;

/**
 * Source retention: the annotation is dropped at compile time. It only documents which SMS type
 * strings are accepted and can't be seen by reflection.
 */
@Retention(RetentionPolicy.SOURCE)
@KotlinRetention(AnnotationRetention.SOURCE)
public @interface SendSmsCodeType {

   @NonNull2
   String SMS_TYPE_BIND = "bind";

   @NonNull2
   String SMS_TYPE_DELETE = "delete";

   @NonNull2
   String SMS_TYPE_LOGIN = "login";

   @NonNull2
   String SMS_TYPE_RESET_PASSWORD = "reset_password";

   @NonNull2
   String SMS_TYPE_UN_BIND = "unbind";

   // Shared instance of the companion holding the same constants
   @NonNull2
   Companion COMPANION = Companion.$$INSTANCE;

   /**
    * Repeats the interface constants, so a value changed in one place must also change in the
    * other.
    */
   public static final class Companion {

      @NonNull2
      public static final String SMS_TYPE_BIND = "bind";
      @NonNull2
      public static final String SMS_TYPE_DELETE = "delete";
      @NonNull2
      public static final String SMS_TYPE_LOGIN = "login";
      @NonNull2
      public static final String SMS_TYPE_RESET_PASSWORD = "reset_password";
      @NonNull2
      public static final String SMS_TYPE_UN_BIND = "unbind";
      public static final SendSmsCodeType.Companion $$INSTANCE = new SendSmsCodeType.Companion();
   }
}
