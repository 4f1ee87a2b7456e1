/*
 * Describes one privilege entry: a title, a separate icon for each of the two membership tiers,
 * and a flag per tier saying whether that tier has the privilege.
 */
package com.alnenor.bean;

public class PrivilegeBean {
    public String title;
    public String vipIcon;
    public String svipIcon;
    /**
     * Both flags default to true, so either constructor yields an entry granted to both tiers
     * until setVip or setSvip clears it.
     */
    public boolean isVip = true;
    public boolean isSvip = true;

    public PrivilegeBean() {
    }

    /**
     * Uses the one image for both tier icons; setVipIcon or setSvipIcon can later give each tier
     * its own.
     */
    public PrivilegeBean(String title, String imageSrc) {
        super();
        this.title = title;
        this.vipIcon = imageSrc;
        this.svipIcon = imageSrc;
    }

    public String getSvipIcon() {
        return svipIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public boolean isSvip() {
        return isSvip;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setSvip(boolean svip) {
        isSvip = svip;
    }

    public void setSvipIcon(String svipIcon) {
        this.svipIcon = svipIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }
}
