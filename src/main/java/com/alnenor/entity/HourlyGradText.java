/*
 * Holds the label for one time grade on an hourly scale: position fields, visibility, a day-text
 * flag and the description text. updateTimeDescription fills the description from a time string,
 * using TimeTranslator and starttime. Set historyPosition, indexOfView and starttime before
 * calling it, because all three choose or shape the text.
 */
package com.alnenor.entity;

import android.content.Context;

import com.alnenor.huawei.R;
import com.alnenor.util.TimeTranslator;

public class HourlyGradText {
    /**
     * Written by setIndexOfScrollView and read back by getIndexOfView. A zero value, together with
     * a non-negative historyPosition, selects the "today" text.
     */
    private float indexOfView = 0;
    private String description;
    private String time;
    private boolean isVisible = true;
    private int positionOfScrollView = 0;
    private boolean isDayText = false;
    private String starttime;

    private float x;
    private float y;

    /**
     * Defaults to 0, so a new object with indexOfView 0 takes the "today" branch unless this is
     * set to -1 or lower.
     */
    private int historyPosition;


    public boolean isDayText() {
        return isDayText;
    }

    public void setDayText(boolean dayText) {
        isDayText = dayText;
    }

    public int getPositionOfScrollView() {
        return positionOfScrollView;
    }

    public void setPositionOfScrollView(int positionOfScrollView) {
        this.positionOfScrollView = positionOfScrollView;
    }

    public void setIndexOfScrollView(float index) {
        this.indexOfView = index;
    }

    public float getIndexOfView() {
        return this.indexOfView;
    }

    /**
     * In the "today" branch isDayText keeps its old value. Otherwise it follows
     * gradDesc.isDayPoint(). Day points take their text from starttime and indexOfView truncated
     * to int, so 2.7 passes 2. Other points use the grade's own description.
     */
    public void updateTimeDescription(String time, Context context) {
        this.time = time;
        //是否是是历史消息
        if (this.historyPosition > -1 && indexOfView == 0) {
            description = context.getString(R.string.today);
        } else {
            GradDesc gradDesc = TimeTranslator.createGradDesc(context, time);
            isDayText = gradDesc.isDayPoint();
            description = gradDesc.isDayPoint() ? TimeTranslator.getDateText(context, starttime, (int) indexOfView) : gradDesc.getDesc();
        }
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    public int getHistoryPosition() {
        return historyPosition;
    }

    public void setHistoryPosition(int historyPosition) {
        this.historyPosition = historyPosition;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
