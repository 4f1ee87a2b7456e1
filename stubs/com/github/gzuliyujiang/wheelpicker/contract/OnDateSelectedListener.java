// Stand-in for AndroidPicker's wheel picker (not served here): told when the date wheels settle.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
