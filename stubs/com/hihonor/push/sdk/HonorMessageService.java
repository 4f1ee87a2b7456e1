// Stand-in for the Honor push SDK (not served here): the push service whose callbacks the app overrides;
// no Honor push service runs here, so nothing delivers tokens or messages to it.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }

    public void onNewToken(String token) {
    }
}
