/*
 * Immutable Gson-mapped record of a user's invitation data: the code, its share text, the app
 * name, the rc and "ranking_above" numbers, and whether the user has been invited. Getters return
 * fields unchanged, with nulls passed through.
 */
package com.alnenor.bean.user;


import com.google.gson.annotations.SerializedName;
import androidx.annotation.Nullable;

public final class InvitationCodeEntity {

   @SerializedName("app_name")
   @Nullable
   private final String appName;

   @Nullable
   private final Boolean hasBeenInvited;

   @SerializedName("invitation_code")
   @Nullable
   private final String invitationCode;

   @SerializedName("invitation_text")
   @Nullable
   private final String invitationText;

   /**
    * Also matched by field name, from the key "rc"; as a primitive it reads 0 when Gson finds no
    * value.
    */
   private final int rc;

   @SerializedName("ranking_above")
   private final int rankingAbove;

   public InvitationCodeEntity(@Nullable String invitationCode, @Nullable String invitationText, @Nullable String appName, int rc, int rankingAbove, @Nullable Boolean hasBeenInvited) {
      this.invitationCode = invitationCode;
      this.invitationText = invitationText;
      this.appName = appName;
      this.rc = rc;
      this.rankingAbove = rankingAbove;
      this.hasBeenInvited = hasBeenInvited;
   }

   @Nullable
   public final String getAppName() {
      return this.appName;
   }

   @Nullable
   public final Boolean getHasBeenInvited() {
      return this.hasBeenInvited;
   }

   @Nullable
   public final String getInvitationCode() {
      return this.invitationCode;
   }

   @Nullable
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
