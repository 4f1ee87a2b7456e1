/*
 * Creates one "yyyy-MM-dd" parser in the default locale when the class loads and shares it, as
 * DaysWeather.getDateMillis does.
 */
package com.alnenor.bean.weather;

import androidx.annotation.NonNull;
import java.text.SimpleDateFormat;
import java.util.Locale;


public final class HistoryBrineVoEntityKt {

   @NonNull
   private static SimpleDateFormat parseDateFormat;

   static {
      parseDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
   }

   @NonNull
   public static final SimpleDateFormat getParseDateFormat() {
      return parseDateFormat;
   }
}
