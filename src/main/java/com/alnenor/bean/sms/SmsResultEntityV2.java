/*
 * Gson-mapped result of an SMS request, holding the "verify_id" string next to the base API error
 * fields set by the no-argument super constructor.
 */
package com.alnenor.bean.sms;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;
import com.alnenor.bean.BaseApiErrorEntity;



public final class SmsResultEntityV2 extends BaseApiErrorEntity {

   @SerializedName("verify_id")
   @Nullable
   private final String verifyId;

   public SmsResultEntityV2(@Nullable String verifyId) {
      super();
      this.verifyId = verifyId;
   }

   @Nullable
   public final String getVerifyId() {
      return this.verifyId;
   }
}
