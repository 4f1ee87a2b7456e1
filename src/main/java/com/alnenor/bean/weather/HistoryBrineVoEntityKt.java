package com.alnenor.bean.weather;

import java.text.SimpleDateFormat;
import java.util.Locale;

import nullness.NonNull2;

/**
 * Holds the one "yyyy-MM-dd" parser that DaysWeather.getDateMillis() reads.
 */
public final class HistoryBrineVoEntityKt {

   @NonNull2
   private static SimpleDateFormat parseDateFormat;

   static {
      parseDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
   }

   @NonNull2
   public static final SimpleDateFormat getParseDateFormat() {
      return parseDateFormat;
   }
}
