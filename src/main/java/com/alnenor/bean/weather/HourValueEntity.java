/*
 * Pairs a datetime string with one numeric value for a single hour. The string is kept unparsed
 * and may be null, so any conversion is left to the caller.
 */
package com.alnenor.bean.weather;

import androidx.annotation.Nullable;


public final class HourValueEntity {

   @Nullable
   private final String datetime;

   private final double value;

   public HourValueEntity(@Nullable String datetime, double value) {
      this.datetime = datetime;
      this.value = value;
   }

   @Nullable
   public final String getDatetime() {
      return this.datetime;
   }

   public final double getValue() {
      return this.value;
   }
}
