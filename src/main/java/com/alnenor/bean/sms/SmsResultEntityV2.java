package com.alnenor.bean.sms;

import com.alnenor.bean.BaseApiErrorEntity;

import nullness.Nullable2;

import json.JsonName;

public final class SmsResultEntityV2 extends BaseApiErrorEntity {

   /**
    * May be null, so callers check it before using it.
    */
   @JsonName("verify_id")
   @Nullable2
   private final String verifyId;

   public SmsResultEntityV2(@Nullable2 String verifyId) {
      super(null, 0, 3, null);
      this.verifyId = verifyId;
   }

   @Nullable2
   public final String getVerifyId() {
      return this.verifyId;
   }
}
