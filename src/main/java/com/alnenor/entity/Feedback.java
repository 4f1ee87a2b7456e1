/*
 * Plain record of one feedback report: type, category, level, latitude, longitude and a long time
 * value. It has getters and setters only; the coordinates are two separate doubles.
 */
package com.alnenor.entity;

public class Feedback {

    /*
     * 反馈类型
     * */
    private int type;
    /*
     * 反馈种类
     * */
    private int main;
    /*
     * 反馈等级
     * */
    private int level;
    /*
     * latitude
     * */
    private double lat;
    /*
     * longitude
     * */
    private double lon;

    private long time;

    public double getLat() {
        return lat;
    }

    public int getLevel() {
        return level;
    }

    public double getLon() {
        return lon;
    }

    public int getMain() {
        return main;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
