// Stand-in for the Umeng one-click verify SDK (not served here): no carrier gateway is reachable, so
// the environment check, pre-fetch and token requests all report failure and the app falls back to
// SMS login. No login page is ever shown.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMActivityResultListener;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    static final String UNAVAILABLE = "{\"code\":\"600011\",\"msg\":\"one-click login is not available\"}";
    private static UMVerifyHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMTokenResultListener listener;
    private String authSdkInfo;
    private UMAuthUIControlClickListener uiClickListener;
    private UMActivityResultListener activityResultListener;
    private UMAuthUIConfig uiConfig;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) { authSdkInfo = info; }

    public void setAuthListener(UMTokenResultListener listener) { this.listener = listener; }

    public void setUIClickListener(UMAuthUIControlClickListener l) { uiClickListener = l; }

    public void setActivityResultListener(UMActivityResultListener l) { activityResultListener = l; }

    public void setAuthUIConfig(UMAuthUIConfig config) { uiConfig = config; }

    /**
     * The timeout is ignored and the failure is posted at once, whereas the real SDK waits up to
     * that many milliseconds for the carrier.
     */
    public void accelerateLoginPage(int timeout, UMPreLoginResultListener l) {
        if (l != null) main.post(() -> l.onTokenFailed("", UNAVAILABLE));
    }

    public void checkEnvAvailable(int type) { reportFailure(); }

    /**
     * The context and timeout are ignored, and no login page opens.
     */
    public void getLoginToken(Context context, int timeout) { reportFailure(); }

    private void reportFailure() {
        UMTokenResultListener l = listener;
        if (l != null) main.post(() -> l.onTokenFailed(UNAVAILABLE));
    }

    public void removeAuthRegisterXmlConfig() { }

    public void removeAuthRegisterViewConfig() { }

    public void hideLoginLoading() { }

    public void quitLoginPage() { }
}
