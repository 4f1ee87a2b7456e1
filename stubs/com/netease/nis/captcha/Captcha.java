// Stand-in for the NetEase Yidun captcha SDK (not served here): in the no-sense mode the check passes
// without showing anything, so validate() reports a pass with a fresh validate token to the listener.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Captcha {
    public enum CloseType {}

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration config;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    public void validate() {
        CaptchaConfiguration c = config;
        if (c == null || c.listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> c.listener.onValidate("true", UUID.randomUUID().toString(), ""));
    }

    public void destroy() {
        config = null;
    }
}
