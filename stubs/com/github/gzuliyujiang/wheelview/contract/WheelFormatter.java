// Stand-in for AndroidPicker's wheel view (not served here): turns an item into the text shown.
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
