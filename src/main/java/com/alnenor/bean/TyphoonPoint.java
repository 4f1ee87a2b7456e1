/*
 * Describes one point on a typhoon track: position, time, pressure, wind speed, movement, strength
 * and grade labels, and three lists of radius values. Flags mark whether the point is a forecast
 * and whether it has been clicked. Most members are plain fields or accessors; the three averaging
 * getters each reduce one radius list to a string, and two setters ignore the literal text "null".
 */
package com.alnenor.bean;

import androidx.annotation.Nullable;

import java.util.List;

public class TyphoonPoint {
    public boolean isRadius7Insert;

    private String ckposition;

    private String id;

    /**
     * 气压
     */
    private String pressure;

    /**
     * 移动速度
     */
    private String moveSpeed;

    /**
     * 移动方向
     */
    private String moveDirection;

    /**
     * 台风中心经度
     */
    private String lng;

    /**
     * 台风中心纬度
     */
    private String lat;

    /**
     * 描述时间
     */
    private String time;

    /**
     * 风速
     */
    private String speed;

    /**
     * 台风强度
     */
    private String strong;

    /**
     * 台风等级
     */
    private String power;

    private String jl;

    /**
     * Both flags start as false.
     */
    private boolean isClicked = false;

    private boolean isForecast = false;

    /**
     * Each radius list holds integers and is reduced by its matching getAverageRadius method.
     */
    private List<Integer> radius7;

    private List<Integer> radius10;

    private List<Integer> radius12;

    /**
     * Sums the list and divides by its size using integer division, so the result is truncated:
     * [100, 150, 120] sums to 370 and gives "123". A null or empty list returns null.
     */
    public String getAverageRadius10() {
        if (radius10 == null || radius10.isEmpty()) {
            return null;
        }
        int count = 0;
        for (Integer i : radius10) {
            count += i;
        }
        return String.valueOf(count / radius10.size());
    }

    /**
     * Uses the same truncating average for radius12 and also returns null for a null or empty
     * list.
     */
    public String getAverageRadius12() {
        if (radius12 == null || radius12.isEmpty()) {
            return null;
        }
        int count = 0;
        for (Integer i : radius12) {
            count += i;
        }
        return String.valueOf(count / radius12.size());
    }

    /**
     * Unlike the other two averages, a null or empty radius7 list gives "200" rather than null, so
     * this getter always returns a number string; otherwise [80, 90] gives "85".
     */
    public String getAverageRadius7() {
        if (radius7 == null || radius7.isEmpty()) {
            return "200";
        }
        int count = 0;
        for (Integer i : radius7) {
            count += i;
        }
        return String.valueOf(count / radius7.size());
    }

    /**
     * These public fields, like source and isLandInfo below, have no accessors and are read and
     * written directly.
     */
    public int powerValue;

    public int speedValue;

    /**
     * Long wrapper, so it stays null until assigned, whereas the int fields above start at 0.
     */
    public Long timeInSec;


    /**
     * The literal text "null" is skipped and any earlier value is kept; a real null reference is
     * stored.
     */
    public void setCkposition(String ckposition) {
        if ("null".equals(ckposition)) {
            return;
        }
        this.ckposition = ckposition;
    }

    /**
     * Same rule as setCkposition: the text "null" leaves the current value in place.
     */
    public void setJl(String jl) {
        if ("null".equals(jl)) {
            return;
        }
        this.jl = jl;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMoveDirection(String moveDirection) {
        this.moveDirection = moveDirection;
    }

    public void setMoveSpeed(String moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setRadius10(List<Integer> radius10) {
        this.radius10 = radius10;
    }

    public void setRadius12(List<Integer> radius12) {
        this.radius12 = radius12;
    }

    public void setRadius7(List<Integer> radius7) {
        this.radius7 = radius7;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStrong(String strong) {
        this.strong = strong;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCkposition() {
        return ckposition;
    }

    public String getId() {
        return id;
    }

    public String getJl() {
        return jl;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMoveDirection() {
        return moveDirection;
    }

    public String getMoveSpeed() {
        return moveSpeed;
    }

    public String getPower() {
        return power;
    }

    public String getPressure() {
        return pressure;
    }

    public List<Integer> getRadius10() {
        return radius10;
    }

    public List<Integer> getRadius12() {
        return radius12;
    }

    public List<Integer> getRadius7() {
        return radius7;
    }

    public String getSpeed() {
        return speed;
    }

    public String getStrong() {
        return strong;
    }

    public String getTime() {
        return time;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isForecast() {
        return isForecast;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setForecast(boolean forecast) {
        isForecast = forecast;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String source;

    @Nullable
    public boolean isLandInfo;
}
