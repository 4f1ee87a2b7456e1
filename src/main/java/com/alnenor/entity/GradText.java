/*
 * Label placed along a time axis. It holds its text and time, an x and y position, its index in
 * the scroll view, its position in the real-time strip, and flags for history, sun point, day text
 * and visibility. updateDescription derives the text and the day-text flag from isHistory,
 * indexOfView, positionOfScrollView and starttime, so those should be set before it is called.
 */
package com.alnenor.entity;

import android.content.Context;

import com.alnenor.huawei.R;
import com.alnenor.util.TimeTranslator;

public class GradText {
    private String description;
    private String time;
    private float x;
    private float y;
    private boolean isHistory = false;
    private boolean isSunpoint = false;//定位过日出日落
    /**
     * 文字在ScrollView中的真实位置*
     */
    private float indexOfView = 0;
    /**
     * 文字在实时天气条表中的位置
     **/
    private int positionOfScrollView = 0;
    private boolean isDayText = false;
    private String starttime; // 文字显示时间
    private boolean isVisible=true;

    /**
     * Stores time, then picks one of three labels. A history label at index 0 becomes the today
     * string, and isDayText is left as it was. A non-history label at index 0 with scroll position
     * 1 becomes the now string and is marked as day text. Everything else asks TimeTranslator for
     * a GradDesc and copies its day-point flag into isDayText. For example, isHistory false,
     * indexOfView 0 and positionOfScrollView 2 fall into the third case.
     */
    public void updateDescription(String time, Context context) {
        this.time = time;
        if (isHistory && indexOfView == 0) {
            //显示今天
            this.description = context.getString(R.string.today);
        } else if (!isHistory && indexOfView == 0 && positionOfScrollView == 1) {
            //显示当前
            this.description = context.getString(R.string.now_tip);
            isDayText = true;
        } else {
            GradDesc bean = TimeTranslator.createGradDesc(context,time);
            this.isDayText = bean.isDayPoint();
            // A day point shows date text built from starttime and the index; other points show
            // the GradDesc description. indexOfView is cast to int, so an index of 2.7 is passed
            // as 2.
            description = bean.isDayPoint() ? TimeTranslator.getDateText(context, starttime, (int) indexOfView) : bean.getDesc();
        }
    }

    public GradText() {
    }

    public String getDescription() {
        return description;
    }

    public float getIndexOfView() {
        return indexOfView;
    }

    public int getPositionOfScrollView() {
        return positionOfScrollView;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTime() {
        return time;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isDayText() {
        return isDayText;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public boolean isSunpoint() {
        return isSunpoint;
    }


    public boolean isVisible() {
        return isVisible;
    }

    public void setDayText(boolean dayText) {
        isDayText = dayText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setIndexOfView(float indexOfScrollView) {
        this.indexOfView = indexOfScrollView;
    }

    public void setPositionOfScrollView(int positionOfScrollView) {
        this.positionOfScrollView = positionOfScrollView;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setSunpoint(boolean sunpoint) {
        isSunpoint = sunpoint;
    }


    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
