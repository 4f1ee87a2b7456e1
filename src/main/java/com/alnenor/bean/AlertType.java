/*
 * A Serializable value that pairs a display name with an int name resource id and an int icon
 * resource id.
 */
package com.alnenor.bean;

import java.io.Serializable;

public class AlertType implements Serializable{
    private String name;
    private int nameRes;
    private int iconRes;

    public AlertType(String name, int res,int iconRes) {
        this.name = name;
        this.nameRes=res;
        this.iconRes=iconRes;
    }

    /**
     * Sets name to "-" and nameRes to -1 but leaves iconRes at the int default 0, so the two ids
     * use different unset values.
     */
    public AlertType() {
        this.name = "-";
        this.nameRes=-1;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }
}
