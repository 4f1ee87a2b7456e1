/*
 * Debounces clicks against one static timestamp shared by every caller; isFastClick applies a 500
 * ms window.
 */
package com.alnenor.utils;

public class ClickThrottle {
    public static long lastClickTime;

    // 使用默认的最短点击间隔时间 500ms
    public static boolean isFastClick() {
        return isFastClickWithin(500);
    }


    // 距离上次点击的时间小于指定间隔时视为快速点击
    public static boolean isFastClickWithin(long interval) {
        long curClickTime = System.currentTimeMillis();
        // 检查下时间间隔
        if (curClickTime - lastClickTime < interval) {
            // true：表示快速点击，不应该响应
            return true;
        }
        // Only accepted clicks move the timestamp: after an accepted tap at 0 ms, a tap at 300 ms
        // is rejected and one at 600 ms is accepted.
        lastClickTime = curClickTime;
        return false;
    }
}
