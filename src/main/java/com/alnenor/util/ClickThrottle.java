/*
 * Treats a click within one second of the last accepted click as repeated, keeping that time in
 * shared static state.
 */
package com.alnenor.util;

/**
 * 防重复/节流点击
 */
public class ClickThrottle {

    public static long lastClickTime;

    public static boolean isRepeatClick() {
        long currentTime = System.currentTimeMillis();
        long delay = currentTime - lastClickTime;
        if (0 < delay && delay < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

}
