package com.alnenor.bean.weather;

import nullness.Nullable2;

public final class HourValueEntity {

   /**
    * Kept as the raw string. Nothing here parses it, so its format is whatever the sender
    * supplies.
    */
   @Nullable2
   private final String datetime;

   private final double value;

   public HourValueEntity(@Nullable2 String datetime, double value) {
      this.datetime = datetime;
      this.value = value;
   }

   @Nullable2
   public final String getDatetime() {
      return this.datetime;
   }

   public final double getValue() {
      return this.value;
   }
}
