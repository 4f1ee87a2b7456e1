// Stand-in for the NetEase Yidun captcha SDK (not served here): captcha settings. Only the id and the
// listener matter here: the other settings shape the SDK's own window, which the no-sense pass never shows.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_INTELLIGENT_NO_SENSE }

    public enum Theme { LIGHT, DARK }

    public enum LangType { LANG_ZH_CN, LANG_ZH_TW, LANG_EN, LANG_JA }

    final String captchaId;
    final CaptchaListener listener;

    CaptchaConfiguration(Builder b) {
        captchaId = b.captchaId;
        listener = b.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String id) { captchaId = id; return this; }
        public Builder mode(ModeType m) { return this; }
        public Builder timeout(long ms) { return this; }
        public Builder listener(CaptchaListener l) { listener = l; return this; }
        public Builder setRadius(int r) { return this; }
        public Builder setCapBarTextSize(int size) { return this; }
        public Builder setCapBarTextAlign(String align) { return this; }
        public Builder setCapBarTextWeight(String weight) { return this; }
        public Builder isCloseButtonBottom(boolean bottom) { return this; }
        public Builder theme(Theme theme) { return this; }
        public Builder setImagePanelBorderRadius(String r) { return this; }
        public Builder setControlBarTextSize(String size) { return this; }
        public Builder setControlBarBorderRadius(String r) { return this; }
        public Builder setControlBarBackgroundMoving(String color) { return this; }
        public Builder setControlBarBackgroundSuccess(String color) { return this; }
        public Builder setControlBarBackgroundError(String color) { return this; }
        public Builder setControlBarBorderColorMoving(String color) { return this; }
        public Builder setControlBarBorderColorSuccess(String color) { return this; }
        public Builder setControlBarBorderColorError(String color) { return this; }
        public Builder isShowLoading(boolean show) { return this; }
        public Builder languageType(LangType type) { return this; }

        public CaptchaConfiguration build(Context context) { return new CaptchaConfiguration(this); }
    }
}
