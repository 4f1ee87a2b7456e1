/*
 * Callbacks for a date wheel's scroll start, end and finish and for its value changes; all but
 * scroll finish also receive the new value.
 */
package com.alnenor.container.histroy.view;

public interface SelectDateWheelListener {
    void onScrollEnded(SelectDateWheelView selectDateWheelView, int newValue);

    void onScrollFinished(SelectDateWheelView selectDateWheelView);

    void onScrollStarted(SelectDateWheelView selectDateWheelView, int newValue);

    void onValueChanged(SelectDateWheelView selectDateWheelView, int newValue);
}
