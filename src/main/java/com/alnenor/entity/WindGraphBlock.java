/*
 * Run of consecutive samples sharing a wind level and, above the low threshold, a direction, laid
 * out horizontally in a wind graph. isSameWindBlock tests whether a sample belongs to the run, and
 * incrementDuration counts it. getTotalWidth then scales that count by xInterval, starting from
 * x0.
 */
package com.alnenor.entity;

import android.content.Context;

import com.alnenor.util.AppConstants;
import com.alnenor.huawei.R;
import com.alnenor.utils.AppLog;

public class WindGraphBlock {

    /**
     * 风力等级
     */
    private String level;

    /**
     * 风向
     */
    private String direction;

    /**
     * 风向
     */
    private double directionValue;

    /**
     * 风的持续次数
     */
    private int duration;

    private boolean directionIsNotSame = false;

    /**
     * x轴起点
     */
    private float x0;

    /**
     * 每个单位的宽度
     */
    private float xInterval;

    public boolean isLowWindLevel(Context context) {
        int level = 0;
        // Strips the localized wind_level resource text from level, trims the remainder and parses
        // it as an integer. For example, a remainder of "3" gives 3, so the method returns false.
        // If parsing fails or level is null, the exception is logged and level stays 0, so the
        // block is treated as low.
        try {
            level = Integer.valueOf(this.level.replace(context.getString(R.string.wind_level), ""
            ).trim());
        } catch (Exception e) {
            AppLog.logError(AppConstants.callbackKey, e.getMessage());
        }
        if (level < 2) {
            return true;
        }
        return false;
    }

    /**
     * For low wind, equal level text alone is enough and direction is ignored. Otherwise both
     * level and direction must match case-insensitively, so a level mismatch returns false in
     * either case.
     */
    public boolean isSameWindBlock(String level, String direction, Context context) {
        boolean lowFlag = isLowWindLevel(context);
        if (lowFlag && this.level.equalsIgnoreCase(level)) {
            return true;
        }
        if (!this.level.equalsIgnoreCase(level)) {
            return false;
        }

        if (!this.direction.equalsIgnoreCase(direction)) {
            return false;
        }

        return true;
    }

    public void incrementDuration() {
        this.duration++;
    }

    public String getDirection() {
        return direction;
    }

    public double getDirectionValue() {
        return directionValue;
    }

    public int getDuration() {
        return duration;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Width spanned by the block; for example, a duration of 4 times an xInterval of 12.5 gives
     * 50.
     */
    public float getTotalWidth() {
        return duration * xInterval;
    }

    public float getX0() {
        return x0;
    }

    public float getXInterval() {
        return xInterval;
    }

    public boolean isDirectionIsNotSame() {
        return directionIsNotSame;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDirectionIsNotSame(boolean directionIsNotSame) {
        this.directionIsNotSame = directionIsNotSame;
    }

    public void setDirectionValue(double directionValue) {
        this.directionValue = directionValue;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setX0(float x0) {
        this.x0 = x0;
    }

    public void setXInterval(float xInterval) {
        this.xInterval = xInterval;
    }
}
