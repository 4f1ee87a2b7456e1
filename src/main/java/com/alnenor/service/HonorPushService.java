/*
 * Receives Honor push callbacks. Pass-through messages are only logged. A non-null new token is
 * stored on AppInitializer and then starts a topic subscription for the current location.
 */
package com.alnenor.service;

import androidx.annotation.Nullable;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.alnenor.util.TopicUtil;
import com.alnenor.utils.LogUtils;


import app.AppInitializer;

public final class HonorPushService extends HonorMessageService {

  @Override
  public void onMessageReceived(@Nullable HonorPushDataMsg honorPushDataMsg) {
    super.onMessageReceived(honorPushDataMsg);

    LogUtils.logDebug("push",
        "HonorPushDataMsg 处理收到的透传消息。 onMessageReceived: " + honorPushDataMsg);
  }

  @Override
  public void onNewToken(@Nullable String token) {
    super.onNewToken(token);
    // A null token leaves the stored token unchanged and skips resubscribing.
    if (token != null) {
      AppInitializer.honorPushToken = token;
      TopicUtil.subscribeCurrentLocation(null);
    }
  }
}
