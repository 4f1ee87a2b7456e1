package com.alnenor.bean.user;

import nullness.Nullable2;

import json.JsonName;

public final class InvitationCodeEntity {

   @JsonName("app_name")
   @Nullable2
   private final String appName;

   @Nullable2
   private final Boolean hasBeenInvited;

   @JsonName("invitation_code")
   @Nullable2
   private final String invitationCode;

   @JsonName("invitation_text")
   @Nullable2
   private final String invitationText;

   /**
    * rc and rankingAbove are primitive ints, so unlike the other fields they are never null.
    */
   private final int rc;

   @JsonName("ranking_above")
   private final int rankingAbove;

   /**
    * Argument order differs from field declaration order. Match arguments by parameter name.
    */
   public InvitationCodeEntity(@Nullable2 String invitationCode, @Nullable2 String invitationText, @Nullable2 String appName, int rc, int rankingAbove, @Nullable2 Boolean hasBeenInvited) {
      this.invitationCode = invitationCode;
      this.invitationText = invitationText;
      this.appName = appName;
      this.rc = rc;
      this.rankingAbove = rankingAbove;
      this.hasBeenInvited = hasBeenInvited;
   }

   @Nullable2
   public final String getAppName() {
      return this.appName;
   }

   @Nullable2
   public final Boolean getHasBeenInvited() {
      return this.hasBeenInvited;
   }

   @Nullable2
   public final String getInvitationCode() {
      return this.invitationCode;
   }

   @Nullable2
   public final String getInvitationText() {
      return this.invitationText;
   }

   public final int getRankingAbove() {
      return this.rankingAbove;
   }

   public final int getRc() {
      return this.rc;
   }
}
