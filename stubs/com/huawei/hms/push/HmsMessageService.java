// Stand-in for HMS push (not served here): the push service whose callbacks the app overrides; no HMS
// core runs here, so nothing delivers tokens or messages to it.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
