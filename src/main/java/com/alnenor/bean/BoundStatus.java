/*
 * A Serializable holder of six ThirdBound references, each named by its field and read and written
 * through its own getter and setter.
 */
package com.alnenor.bean;

import java.io.Serializable;

public class BoundStatus implements Serializable {

    /**
     * Every field starts null and no setter checks its argument, so callers must treat each getter
     * result as possibly null. The six fields are independent, and none is required.
     */
    private ThirdBound facebook;

    private ThirdBound google;

    private ThirdBound qq;

    private ThirdBound twitter;

    private ThirdBound weibo;

    private ThirdBound weixin;

    public ThirdBound getFacebook() {
        return facebook;
    }

    public ThirdBound getGoogle() {
        return google;
    }

    public ThirdBound getQq() {
        return qq;
    }

    public ThirdBound getTwitter() {
        return twitter;
    }

    public ThirdBound getWeibo() {
        return weibo;
    }

    public ThirdBound getWeixin() {
        return weixin;
    }

    public void setFacebook(ThirdBound facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(ThirdBound google) {
        this.google = google;
    }

    public void setQq(ThirdBound qq) {
        this.qq = qq;
    }

    public void setTwitter(ThirdBound twitter) {
        this.twitter = twitter;
    }

    public void setWeibo(ThirdBound weibo) {
        this.weibo = weibo;
    }

    public void setWeixin(ThirdBound weixin) {
        this.weixin = weixin;
    }
}
