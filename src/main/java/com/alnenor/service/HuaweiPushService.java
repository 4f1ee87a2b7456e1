/*
 * Receives Huawei push callbacks. Messages are only logged. A non-null new token is stored on
 * AppInitializer and then starts a topic subscription for the current location.
 */
package com.alnenor.service;

import androidx.annotation.Nullable;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.alnenor.util.TopicUtil;
import com.alnenor.utils.LogUtils;


import app.AppInitializer;

public final class HuaweiPushService extends HmsMessageService {

  @Override
  public void onMessageReceived(@Nullable RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    LogUtils.logDebug("push", "huawei onMessageReceived=" + remoteMessage);
  }

  @Override
  public void onNewToken(@Nullable String token) {
    super.onNewToken(token);
    // Logging comes before the null check, so a null token is logged too.
    LogUtils.logDebug("url", "huaweitoken " + token);
    if (token != null) {
      AppInitializer.huaweiToken = token;
      TopicUtil.subscribeCurrentLocation(null);
    }
  }
}
