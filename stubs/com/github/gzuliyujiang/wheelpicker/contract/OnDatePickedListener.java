// Stand-in for AndroidPicker's wheel picker (not served here): a date confirmed in a picker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
