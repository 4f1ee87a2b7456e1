/*
 * Mutable record for one hourly wind entry: a datetime string, direction and speed as doubles, an
 * int duration and an attached WindGraphBlock. Numeric fields start at zero.
 */
package com.alnenor.entity;

public class HourlyWind {

    private String datetime;
    /**
     * The setter assigns the reference directly, so this object and the caller share the same
     * block.
     */
    private WindGraphBlock windGraphBlock;
    private double direction;
    private double speed;
    private int duration;

    public String getDatetime() {
        return datetime;
    }

    public double getDirection() {
        return direction;
    }

    public int getDuration() {
        return duration;
    }

    public double getSpeed() {
        return speed;
    }

    public WindGraphBlock getWindGraphBlock() {
        return windGraphBlock;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setWindGraphBlock(WindGraphBlock windGraphBlock) {
        this.windGraphBlock = windGraphBlock;
    }
}
