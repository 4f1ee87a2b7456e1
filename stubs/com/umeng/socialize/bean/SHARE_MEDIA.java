// Stand-in for the Umeng share SDK (not served here): the share platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, SMS;

    public String getName() {
        return name();
    }
}
