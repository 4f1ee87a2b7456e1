/*
 * Gson-mapped response that reports whether an NPS score exists and, if so, its value. It sits on
 * top of the base API error fields, which this constructor fills with an empty string and -1.
 */
package com.alnenor.bean.nps;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import com.alnenor.bean.BaseApiErrorEntity;



public final class NpsScoreInfo extends BaseApiErrorEntity {

   @SerializedName("has_nps")
   private final boolean hsaNpsScore;

   @SerializedName("nps_score")
   @Nullable
   private final Integer npsScore;

   public NpsScoreInfo(boolean hsaNpsScore, @Nullable Integer npsScore) {
      super("", -1);
      this.hsaNpsScore = hsaNpsScore;
      this.npsScore = npsScore;
   }

   public final boolean getHsaNpsScore() {
      return this.hsaNpsScore;
   }

   @Nullable
   public final Integer getNpsScore() {
      return this.npsScore;
   }
}
