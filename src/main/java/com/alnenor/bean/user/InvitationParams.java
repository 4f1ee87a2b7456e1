/*
 * Immutable request body for invitation calls, serialized by Gson under the keys "os_type",
 * "user_id" and "app_name". Each field may be null, and with Gson's default settings a null field
 * is left out of the JSON.
 */
package com.alnenor.bean.user;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class InvitationParams {

   @SerializedName("app_name")
   @Nullable
   private final String appName;

   @SerializedName("os_type")
   @Nullable
   private final String osType;

   @SerializedName("user_id")
   @Nullable
   private final String userId;

   /**
    * Argument order is osType, userId, appName, unlike the field order, so callers must pass
    * values in this sequence.
    */
   public InvitationParams(@Nullable String osType, @Nullable String userId, @Nullable String appName) {
      this.osType = osType;
      this.userId = userId;
      this.appName = appName;
   }

   @Nullable
   public final String getAppName() {
      return this.appName;
   }

   @Nullable
   public final String getOsType() {
      return this.osType;
   }

   @Nullable
   public final String getUserId() {
      return this.userId;
   }
}
