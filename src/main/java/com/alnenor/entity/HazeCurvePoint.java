/*
 * Point on a haze curve: x and y drawing positions, a second y value y0, a pm value, a color
 * string, a description, a time, area-distance and top-line values, and flags for interpolated and
 * shown points. clone builds a new point by copying fields through the setters.
 */
package com.alnenor.entity;

/**
 * @Description:雾霾曲线的基本结构体
 */
public class HazeCurvePoint {
    /**
     * 位置
     * */
    private float x;
    private float y;
    private float y0;
    private int pm;
    //绘制控制符，标记是否为插值点
    private boolean isInterpolatPoint = false;

    private int areaDistance;
    private int topLine;

    /**
     * isShowPoint defaults to false, and clone does not carry it over.
     */
    private boolean isShowPoint = false;

    private String color;

    private String desc;

    private String time;

    /**
     * Copies x, y, pm, time, desc, topLine, color, areaDistance and the interpolation flag, but
     * not y0 or isShowPoint. The copy therefore has y0 at 0 and isShowPoint false, whatever the
     * source held. It builds a new object instead of calling super.clone, and the string fields
     * refer to the same String objects.
     */
    @Override
    public HazeCurvePoint clone() {
        HazeCurvePoint curvePoint = new HazeCurvePoint();
        curvePoint.setX(x);
        curvePoint.setY(y);
        curvePoint.setPm(pm);
        curvePoint.setTime(time);
        curvePoint.setDesc(desc);
        curvePoint.setTopLine(topLine);
        curvePoint.setColor(color);
        curvePoint.setAreaDistance(areaDistance);
        curvePoint.setInterpolatPoint(isInterpolatPoint);
        return curvePoint;
    }

    public int getAreaDistance() {
        return areaDistance;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public int getPm() {
        return pm;
    }

    public String getTime() {
        return time;
    }

    public int getTopLine() {
        return topLine;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getY0() {
        return y0;
    }

    public boolean isInterpolatPoint() {
        return isInterpolatPoint;
    }

    public boolean isShowPoint() {
        return isShowPoint;
    }

    public void setAreaDistance(int areaDistance) {
        this.areaDistance = areaDistance;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInterpolatPoint(boolean interpolatPoint) {
        isInterpolatPoint = interpolatPoint;
    }

    public void setShowPoint(boolean showPoint) {
        isShowPoint = showPoint;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTopLine(int topLine) {
        this.topLine = topLine;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setY0(float y0) {
        this.y0 = y0;
    }
}
