// Stand-in for AndroidPicker's wheel picker (not served here): an option confirmed in a picker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
