/*
 * Handles callbacks from the Meizu push SDK, and only registration has an effect. When the SDK
 * reports a non-null push id, the id is stored in AppInitializer.pushId and the current-location
 * topic is subscribed through TopicUtil. Every other status callback just prints the tag and the
 * callback name to standard output.
 */
package com.alnenor.broadcast;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.alnenor.util.TopicUtil;


import app.AppInitializer;

public final class MeizuPushReceiver extends MzPushMessageReceiver {
   @NonNull
   public final String logTag = "MeizuPushReceiver";

   @Override
   public void onRegisterStatus(@Nullable Context context, @Nullable RegisterStatus registerStatus) {
      // logTag is joined with no separator, so the output reads "MeizuPushReceiveronRegisterStatus
      // pushId = ..."; a null status prints "null" as the id.
      String logContent=logTag + "onRegisterStatus pushId = " + (registerStatus != null ? registerStatus.getPushId() : null);
      System.out.println(logContent);
      if (registerStatus != null) {
         String pushId = registerStatus.getPushId();
         if (pushId != null) {
            // The id is stored before subscribing, so subscribeCurrentLocation runs with the new
            // id already in place. A null id skips both steps and keeps any earlier value.
            AppInitializer.pushId = pushId;
            TopicUtil.subscribeCurrentLocation(null);
         }
      }
   }

   @Override
   public void onPushStatus(@Nullable Context context, @Nullable PushSwitchStatus pushSwitchStatus) {
      String logContent=logTag + "onPushStatus";
      System.out.println(logContent);
   }

   @Override
   public void onSubAliasStatus(@Nullable Context context, @Nullable SubAliasStatus subAliasStatus) {
      String logContent=logTag + "onSubAliasStatus";
      System.out.println(logContent);
   }

   @Override
   public void onSubTagsStatus(@Nullable Context context, @Nullable SubTagsStatus subTagsStatus) {
      String logContent=logTag + "onSubTagsStatus";
      System.out.println(logContent);
   }

   @Override
   public void onUnRegisterStatus(@Nullable Context context, @Nullable UnRegisterStatus status) {
      String logContent=logTag + "onUnRegisterStatus";
      System.out.println(logContent);
   }
}
