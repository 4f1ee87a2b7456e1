// Stand-in for the Umeng share SDK (not served here): share/auth settings.
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
