package com.alnenor.bean.user;

import nullness.Nullable2;

import json.JsonName;

public final class InvitationParams {

   @JsonName("app_name")
   @Nullable2
   private final String appName;

   @JsonName("os_type")
   @Nullable2
   private final String osType;

   @JsonName("user_id")
   @Nullable2
   private final String userId;

   /**
    * Takes osType, userId, appName in that order, not the order the fields are declared. Passing
    * them by position of the fields would swap values.
    */
   public InvitationParams(@Nullable2 String osType, @Nullable2 String userId, @Nullable2 String appName) {
      this.osType = osType;
      this.userId = userId;
      this.appName = appName;
   }

   @Nullable2
   public final String getAppName() {
      return this.appName;
   }

   @Nullable2
   public final String getOsType() {
      return this.osType;
   }

   @Nullable2
   public final String getUserId() {
      return this.userId;
   }
}
