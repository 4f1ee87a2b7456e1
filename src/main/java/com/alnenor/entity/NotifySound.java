/*
 * Mutable description of one notification sound: name, sid, three sound strings for weather, rain
 * and snow, a description, a notify type, a file postfix, a usage count and an in-use flag.
 * setUsing has a boolean and an int overload, both writing the same flag.
 */
package com.alnenor.entity;

public class NotifySound {
    private String name;
    private String sid;
    private String weatherSound;
    private String rainSound;
    private String snowSound;
    private String desc;
    private String notifyType;
    /**
     * Starts as ".wav" and changes only through setFilePostfix.
     */
    private String filePostfix = ".wav";
    /**
     * Kept as a string; nothing here parses it as a number.
     */
    private String usingCount;
    private boolean isUsing;

    public String getDesc() {
        return desc;
    }

    public String getFilePostfix() {
        return filePostfix;
    }

    public String getName() {
        return name;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public String getRainSound() {
        return rainSound;
    }

    public String getSid() {
        return sid;
    }

    public String getSnowSound() {
        return snowSound;
    }

    public String getUsingCount() {
        return usingCount;
    }

    public String getWeatherSound() {
        return weatherSound;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilePostfix(String filePostfix) {
        this.filePostfix = filePostfix;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public void setRainSound(String rainSound) {
        this.rainSound = rainSound;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSnowSound(String snowSound) {
        this.snowSound = snowSound;
    }

    public void setUsing(boolean using) {
        isUsing = using;
    }

    /**
     * 1表示使用，其他值表示没有使用
     */
    public void setUsing(int using) {
        if (using == 1) {
            isUsing = true;
        } else {
            isUsing = false;
        }
    }


    public void setUsingCount(String usingCount) {
        this.usingCount = usingCount;
    }

    public void setWeatherSound(String weatherSound) {
        this.weatherSound = weatherSound;
    }
}
