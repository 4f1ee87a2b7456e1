/*
 * Mutable aggregate for a weather history: overall maximum and minimum temperatures plus counts of
 * days with precipitation, high-temperature days and low-temperature days. Unlike the per-day
 * records, every field has a setter, so a shared instance can change after it is built.
 */
package com.alnenor.bean.weather;

import com.alnenor.extension.NumberExtsKt;
import com.alnenor.util.WeatherUtil;

public final class SummaryEntity {

   private int days_with_precip;

   private int t_high_days;

   private int t_low_days;

   private double t_max;

   private double t_min;

   /**
    * Takes the two temperatures first and then the three day counts, an order that differs from
    * the field declarations.
    */
   public SummaryEntity(double t_max, double t_min, int days_with_precip, int t_high_days, int t_low_days) {
      this.t_max = t_max;
      this.t_min = t_min;
      this.days_with_precip = days_with_precip;
      this.t_high_days = t_high_days;
      this.t_low_days = t_low_days;
   }

   public final int getDaysWithPrecip() {
      return this.days_with_precip;
   }

   /**
    * Uses the same two steps as DaysWeather: round the raw value with roundValue, then map it
    * through WeatherUtil.toDisplayTemperature; the raw value stays available through getTMax.
    */
   public final int getRoundedTMax() {
      return WeatherUtil.toDisplayTemperature(NumberExtsKt.roundValue(this.t_max));
   }

   public final int getRoundedTMin() {
      return WeatherUtil.toDisplayTemperature(NumberExtsKt.roundValue(this.t_min));
   }

   public final int getTHighDays() {
      return this.t_high_days;
   }

   public final int getTLowDays() {
      return this.t_low_days;
   }

   public final double getTMax() {
      return this.t_max;
   }

   public final double getTMin() {
      return this.t_min;
   }

   public final void setDaysWithPrecip(int days_with_precip) {
      this.days_with_precip = days_with_precip;
   }

   public final void setTHighDays(int t_high_days) {
      this.t_high_days = t_high_days;
   }

   public final void setTLowDays(int t_low_days) {
      this.t_low_days = t_low_days;
   }

   public final void setTMax(double t_max) {
      this.t_max = t_max;
   }

   public final void setTMin(double t_min) {
      this.t_min = t_min;
   }
}
