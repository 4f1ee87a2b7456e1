/*
 * A Serializable value holding a display name, an int name resource id, a color string and an int
 * background id. It is built either fully by the four-argument constructor or with fixed defaults.
 */
package com.alnenor.bean;

import java.io.Serializable;

public class AlertLevel implements Serializable{
    private String name;
    private int nameRes;
    private String color;
    private int bgId;

    public AlertLevel(String name, int nameRes, String color,int bgId) {
        this.name = name;
        this.nameRes = nameRes;
        this.color=color;
        this.bgId=bgId;
    }

    /**
     * The defaults are name "-", -1 for both int ids and the color "#43a4fe", so color is never
     * null on this path.
     */
    public AlertLevel() {
        this.name = "-";
        this.nameRes = -1;
        this.color="#43a4fe";
        this.bgId=-1;
    }

    public int getBgId() {
        return bgId;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }
}
