/*
 * Sets status bar icon colour, background colour and layout flags for an activity's window, and
 * reads the status bar height. Icon colour works in one of three ways, given as a type code: 1
 * uses the MIUI window extra-flags method, 2 uses the Meizu layout-params flag field (both reached
 * by reflection), and 3 uses the standard system UI visibility flags. setDarkIconAuto probes the
 * three ways in order and returns the code that worked. That code is then passed to
 * resetStatusBarMode and setDarkStatusBarMode so later switches use the same way.
 */
package com.alnenor.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnenor.huawei.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏辅助类
 */
public class StatusBarUtil {

    /**
     * 设置魅族状态栏字体颜色
     *
     * @param dark   ture黑色  ，false 白色
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up by name on the platform class, so any device lacking
                // them throws here and the method falls through to false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, hence the null receiver; the flag word is read from
                // this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the field on the copy is not enough; the params must be set back on the
                // window to take effect.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        }
        // Also reached when window is null or any reflective step threw.
        return false;
    }

    /**
     * 设置小米状态栏字体颜色
     *
     * @param darkmode ture黑色  ，false 白色
     */
    public static boolean setMiuiDarkIcon(Activity activity, boolean darkmode) {
        // The activity must be non-null; this call sits outside the try, so a null activity throws
        // instead of returning false.
        final Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // setExtraFlags takes (value, mask): passing the flag as both sets the
                    // dark-icon bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏亮色且黑色字体
                } else {
                    // A value of 0 with the same mask clears only that bit and leaves other extra
                    // flags untouched.
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }


    /**
     * 依次尝试小米、魅族方式清除深色图标，均失败时设置全屏布局
     *
     * @return 1:MIUUI 2:Flyme 3:android6.0
     */
    public static int setDarkIconAuto(Activity activity) {
        if (setMiuiDarkIcon(activity, false)) {
            return 1;
        }
        if (setMeizuDarkIcon(activity.getWindow(), false)) {
            return 2;
        }
        // setSystemUiVisibility replaces the whole flag set, so LIGHT_STATUS_BAR is dropped here
        // and the icons become light.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return 3;
    }


    /**
     * @param type     1:MIUUI 2:Flyme 3:android6.0
     */
    public static void resetStatusBarMode(Activity activity, int type) {
        // Codes other than 1, 2 or 3 change nothing.
        if (type == 3) { //android6.0
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (type == 1) {
            setMiuiDarkIcon(activity, false);
        } else if (type == 2) {
            setMeizuDarkIcon(activity.getWindow(), false);
        }
    }

    /**
     * 设置完全黑色图标，仅支持三种方式
     *
     * @param type     1:MIUUI 2:Flyme 3:android6.0
     */
    public static void setDarkStatusBarMode(Activity activity, int type) {
        if (type == 1) { //MIUI
            setMiuiDarkIcon(activity, true);
        } else if (type == 2) { // Flyme
            setMeizuDarkIcon(activity.getWindow(), true);
        } else if (type == 3) { //android6.0
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimension, so the height falls back
        // to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void setStatusBarGray(Activity activity) {
        // Dark icons are only requested outside dark mode; in dark mode the current icon flags
        // stay as they are.
        if (!AppUtils.isDarkMode(activity)) {
            setLightStatusBar(activity);
        }
        applyStatusBarColor(activity, R.color.status_bar_normally_gray);
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        if (!AppUtils.isDarkMode(activity)) {
            setLightStatusBar(activity);
        }
        applyStatusBarColor(activity, colorId);
    }

    public static void applyStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws its own system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResourceUtils.getColor(activity, colorId));
    }

    public static void setStatusBarWhite(Activity activity) {
        if (!AppUtils.isDarkMode(activity)) {
            setLightStatusBar(activity);
        }
        applyStatusBarColor(activity, R.color.status_bar_normally_white);
    }

    @TargetApi(19)
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The translucent flag must be off, or the status bar keeps its scrim and ignores the
        // colour set below.
        window.clearFlags(flagTranslucentStatus);
        // LAYOUT_FULLSCREEN lets content draw beneath the status bar; LAYOUT_STABLE keeps insets
        // fixed when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparentStatusAndNavBar(Activity activity) {
        Window window = activity.getWindow();
        int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        flagTranslucentStatus |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        window.clearFlags(flagTranslucentStatus);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public static int setLightStatusBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Returns 3, the same code setDarkIconAuto gives for the standard-flags way.
        return 3;
    }


}
