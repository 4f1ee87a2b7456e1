/*
 * Container for a list of daily weather entries plus an aggregated SummaryEntity. Both parts are
 * nullable and returned as stored, so callers must handle a missing list or summary.
 */
package com.alnenor.bean.weather;

import androidx.annotation.Nullable;
import java.util.List;


public final class HistoryBrineVoEntity {

   @Nullable
   private final List<DaysWeather> data;

   @Nullable
   private final SummaryEntity summary;

   public HistoryBrineVoEntity(@Nullable List<DaysWeather> data, @Nullable SummaryEntity summary) {
      this.data = data;
      this.summary = summary;
   }

   @Nullable
   public final List<DaysWeather> getData() {
      return this.data;
   }

   @Nullable
   public final SummaryEntity getSummary() {
      return this.summary;
   }
}
