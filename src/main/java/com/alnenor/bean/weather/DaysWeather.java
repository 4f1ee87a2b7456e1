/*
 * One day's weather record: a date string, a denied flag, precipitation and maximum and minimum
 * temperatures. getDateMillis turns the date into epoch milliseconds with the shared "yyyy-MM-dd"
 * parser from HistoryBrineVoEntityKt. The rounded getters pass each raw temperature through
 * NumberExtsKt.roundValue and then WeatherUtil.toDisplayTemperature.
 */
package com.alnenor.bean.weather;

import androidx.annotation.Nullable;
import com.alnenor.extension.NumberExtsKt;
import com.alnenor.util.WeatherUtil;

import java.text.DateFormat;
import java.util.Date;


public final class DaysWeather {

   @Nullable
   private final String date;

   private final boolean denied;

   private final double precip;

   private final double t_max;

   private final double t_min;

   public DaysWeather(@Nullable String date, boolean denied, double precip, double t_max, double t_min) {
      this.date = date;
      this.denied = denied;
      this.precip = precip;
      this.t_max = t_max;
      this.t_min = t_min;
   }

   // Falls back to the current time when the date is missing or cannot be parsed
   public final long getDateMillis() {
      long millis;
      try {
         DateFormat format = HistoryBrineVoEntityKt.getParseDateFormat();
         String date = this.date;
         // A null date becomes an empty string, which parse cannot read, so it throws and the
         // catch returns the current time. A well-formed value gives midnight of that day in the
         // parser's default time zone.
         Date parsed = format.parse(date == null ? "" : date);
         millis = parsed != null ? parsed.getTime() : System.currentTimeMillis();
      } catch (Throwable e) {
         millis = System.currentTimeMillis();
      }
      return millis;
   }

   @Nullable
   public final String getDate() {
      return this.date;
   }

   public final boolean isDenied() {
      return this.denied;
   }

   /**
    * Rounds first and converts second, so the result is whatever toDisplayTemperature returns for
    * the rounded raw value; getTMax still gives the unrounded number.
    */
   public final int getRoundedTMax() {
      return WeatherUtil.toDisplayTemperature(NumberExtsKt.roundValue(this.t_max));
   }

   public final int getRoundedTMin() {
      return WeatherUtil.toDisplayTemperature(NumberExtsKt.roundValue(this.t_min));
   }

   public final double getPrecip() {
      return this.precip;
   }

   public final double getTMax() {
      return this.t_max;
   }

   public final double getTMin() {
      return this.t_min;
   }
}
