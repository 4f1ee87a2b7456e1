// Stand-in for the Umeng one-click verify SDK (not served here): number pre-fetch results.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
