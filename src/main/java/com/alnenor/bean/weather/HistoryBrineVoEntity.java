package com.alnenor.bean.weather;

import java.util.List;

import nullness.Nullable2;

/**
 * Both the day list and the summary may be null. Check each one separately.
 */
public final class HistoryBrineVoEntity {

   @Nullable2
   private final List<DaysWeather> data;

   @Nullable2
   private final SummaryEntity summary;

   public HistoryBrineVoEntity(@Nullable2 List<DaysWeather> data, @Nullable2 SummaryEntity summary) {
      this.data = data;
      this.summary = summary;
   }

   @Nullable2
   public final List<DaysWeather> getData() {
      return this.data;
   }

   @Nullable2
   public final SummaryEntity getSummary() {
      return this.summary;
   }
}
