// Stand-in for AndroidPicker's wheel picker (not served here): told when the option wheel settles.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
