package com.alnenor.bean.nps;

import com.alnenor.bean.BaseApiErrorEntity;

import nullness.Nullable2;

import json.JsonName;

/**
 * Server response with a "has_nps" flag and a score that may be null.
 */
public final class NpsScoreInfo extends BaseApiErrorEntity {

   @JsonName("has_nps")
   private final boolean hsaNpsScore;

   /**
    * Nothing here ties this to getHsaNpsScore(), so check for null even when the flag is true.
    */
   @JsonName("nps_score")
   @Nullable2
   private final Integer npsScore;

   public NpsScoreInfo(boolean hsaNpsScore, @Nullable2 Integer npsScore) {
      super(null, 0, 3, null);
      this.hsaNpsScore = hsaNpsScore;
      this.npsScore = npsScore;
   }

   public final boolean getHsaNpsScore() {
      return this.hsaNpsScore;
   }

   @Nullable2
   public final Integer getNpsScore() {
      return this.npsScore;
   }
}
