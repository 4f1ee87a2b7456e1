// Stand-in for the Umeng one-click verify SDK (not served here): the login page's look, held as
// name/value pairs (the stand-in never shows that page).
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {
    public final Map<String, Object> values;

    UMAuthUIConfig(Map<String, Object> values) { this.values = values; }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String key, Object value) { v.put(key, value); return this; }

        public UMAuthUIConfig create() { return new UMAuthUIConfig(new HashMap<>(v)); }

        /**
         * The name and url are only kept as a two-element array in the map; no page shows them,
         * unlike Umeng, where they appear as a linked agreement on the login page.
         */
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int base, int color) { return put("appPrivacyColor", new int[]{base, color}); }
        public Builder setAuthPageActIn(String in, String out) { return put("authPageActIn", new String[]{in, out}); }
        public Builder setAuthPageActOut(String in, String out) { return put("authPageActOut", new String[]{in, out}); }
        public Builder setCheckboxHidden(boolean b) { return put("checkboxHidden", b); }
        public Builder setCheckedImgDrawable(Drawable d) { return put("checkedImgDrawable", d); }
        public Builder setDialogBottom(boolean b) { return put("dialogBottom", b); }
        public Builder setDialogHeight(int i) { return put("dialogHeight", i); }
        public Builder setDialogWidth(int i) { return put("dialogWidth", i); }
        public Builder setLightColor(boolean b) { return put("lightColor", b); }
        public Builder setLogBtnBackgroundDrawable(Drawable d) { return put("logBtnBackgroundDrawable", d); }
        public Builder setLogBtnBackgroundPath(String s) { return put("logBtnBackgroundPath", s); }
        public Builder setLogBtnHeight(int i) { return put("logBtnHeight", i); }
        public Builder setLogBtnOffsetY(int i) { return put("logBtnOffsetY", i); }
        public Builder setLogBtnOffsetY_B(int i) { return put("logBtnOffsetY_B", i); }
        public Builder setLogBtnText(String s) { return put("logBtnText", s); }
        public Builder setLogBtnTextColor(int i) { return put("logBtnTextColor", i); }
        public Builder setLogBtnTextSize(int i) { return put("logBtnTextSize", i); }
        public Builder setLogBtnWidth(int i) { return put("logBtnWidth", i); }
        public Builder setLogoHeight(int i) { return put("logoHeight", i); }
        public Builder setLogoImgDrawable(Drawable d) { return put("logoImgDrawable", d); }
        public Builder setLogoImgPath(String s) { return put("logoImgPath", s); }
        public Builder setLogoOffsetY_B(int i) { return put("logoOffsetY_B", i); }
        public Builder setLogoScaleType(ImageView.ScaleType t) { return put("logoScaleType", t); }
        public Builder setLogoWidth(int i) { return put("logoWidth", i); }
        public Builder setNavColor(int i) { return put("navColor", i); }
        public Builder setNavReturnImgDrawable(Drawable d) { return put("navReturnImgDrawable", d); }
        public Builder setNavReturnImgPath(String s) { return put("navReturnImgPath", s); }
        public Builder setNavText(String s) { return put("navText", s); }
        public Builder setNavTextColor(int i) { return put("navTextColor", i); }
        public Builder setNumFieldOffsetY(int i) { return put("numFieldOffsetY", i); }
        public Builder setNumFieldOffsetY_B(int i) { return put("numFieldOffsetY_B", i); }
        public Builder setNumberColor(int i) { return put("numberColor", i); }
        public Builder setNumberSize(int i) { return put("numberSize", i); }
        public Builder setPageBackgroundDrawable(Drawable d) { return put("pageBackgroundDrawable", d); }
        public Builder setPageBackgroundPath(String s) { return put("pageBackgroundPath", s); }
        public Builder setPrivacyState(boolean b) { return put("privacyState", b); }
        public Builder setPrivacyTextSize(int i) { return put("privacyTextSize", i); }
        public Builder setProtocolGravity(int i) { return put("protocolGravity", i); }
        public Builder setScreenOrientation(int i) { return put("screenOrientation", i); }
        public Builder setSloganOffsetY(int i) { return put("sloganOffsetY", i); }
        public Builder setSloganText(String s) { return put("sloganText", s); }
        public Builder setSloganTextColor(int i) { return put("sloganTextColor", i); }
        public Builder setSloganTextSize(int i) { return put("sloganTextSize", i); }
        public Builder setStatusBarColor(int i) { return put("statusBarColor", i); }
        public Builder setSwitchAccText(String s) { return put("switchAccText", s); }
        public Builder setSwitchAccTextColor(int i) { return put("switchAccTextColor", i); }
        public Builder setSwitchAccTextSize(int i) { return put("switchAccTextSize", i); }
        public Builder setSwitchOffsetY(int i) { return put("switchOffsetY", i); }
        public Builder setSwitchOffsetY_B(int i) { return put("switchOffsetY_B", i); }
    }
}
