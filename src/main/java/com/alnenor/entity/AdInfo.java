/*
 * Plain data holder for an entry shown with an image: title, type, target URL, app id, uuid, open
 * mode, group, member state, sharing flag and icon, light and dark image URLs, index name, image
 * text, code, display type and count, banner height and user type. getImageUrlByTheme holds the
 * only logic. It picks between the two image URLs according to the current theme. Several
 * accessors use camelCase names over snake_case fields, so renaming either side needs care.
 */
package com.alnenor.entity;

import android.content.Context;
import android.text.TextUtils;

import com.alnenor.util.AppUtils;

public class AdInfo {
    private String title;
    private String type;
    private String targetUrl;
    private String appId;
    private String uuid;
    private String openin;
    private String group;
    private String member_state;
    private boolean isShare;
    private String shareIcon;
    private String imagUrlLight;
    private String imagUrlDark;
    private String indexName;
    private String imageText;
    private String code;
    private String display_type;
    private int display_number;
    private int bannerHeight;
    private int user_type;

    /**
     * imageName is kept apart from the two image URLs, and getImageUrlByTheme never consults it.
     */
    private String imageName;

    /**
     * Returns imagUrlDark only when AppUtils.isDarkMode reports dark mode and the dark URL is
     * neither null nor empty. In every other case it returns imagUrlLight, even in dark mode. For
     * example, dark mode with no dark URL set yields the light URL, which may itself be null.
     */
    public String getImageUrlByTheme(Context mContext) {
        if (AppUtils.isDarkMode(mContext) && !TextUtils.isEmpty(imagUrlDark)) {
            return imagUrlDark;
        } else {
            return imagUrlLight;
        }
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setImagUrlDark(String imagUrlDark) {
        this.imagUrlDark = imagUrlDark;
    }

    public void setImagUrlLight(String imagUrlLight) {
        this.imagUrlLight = imagUrlLight;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    /**
     * setMemberState writes the snake_case field member_state, and getMemberState reads it.
     */
    public void setMemberState(String member_state) {
        this.member_state = member_state;
    }

    public void setOpenin(String openin) {
        this.openin = openin;
    }

    /**
     * The flag field is isShare, but its accessors are setShare and isShare().
     */
    public void setShare(boolean share) {
        isShare = share;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * setUserType and getUserType map to the field user_type.
     */
    public void setUserType(int user_type) {
        this.user_type = user_type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppId() {
        return appId;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public String getCode() {
        return code;
    }

    public int getDisplayNumber() {
        return display_number;
    }

    public String getDisplayType() {
        return display_type;
    }

    public String getGroup() {
        return group;
    }

    public String getImagUrlDark() {
        return imagUrlDark;
    }

    public String getImagUrlLight() {
        return imagUrlLight;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageText() {
        return imageText;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getMemberState() {
        return member_state;
    }

    public String getOpenin() {
        return openin;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUserType() {
        return user_type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * setDisplayNumber and getDisplayNumber map to the field display_number.
     */
    public void setDisplayNumber(int display_number) {
        this.display_number = display_number;
    }

    /**
     * setDisplayType and getDisplayType map to the field display_type.
     */
    public void setDisplayType(String display_type) {
        this.display_type = display_type;
    }
}
