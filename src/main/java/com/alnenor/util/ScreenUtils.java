/*
 * Static display helpers: screen size in pixels through the WindowManager, pixel and dp conversion
 * by display density, status bar height, window alpha, and a width or height in dp chosen by
 * orientation. The plain size getters use getMetrics, which leaves out system decorations such as
 * the navigation bar, while the Real variants use the full panel. The Safe and Real variants
 * return 1 instead of throwing when the lookup fails. getOrientedSize combines the plain getters
 * with pxToDip.
 */
package com.alnenor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 与屏幕相关的工具类
 *
 */
public class ScreenUtils {

    /**
     * Throws on every call, so no instance can be created.
     */
    public ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * 获得屏幕height
     *
     * @param context c
     * @return int
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a window service the metrics stay unfilled and the method returns 0.
        if (null != wm) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }// end if
        return outMetrics.heightPixels;
    }

    /**
     * 获得屏幕width
     *
     * @param context c
     * @return int
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (null != wm) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    public static int getSafeScreenHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        } catch (Exception ignored) {
        }

        // Reached only when the lookup threw, for example because the service was null; 1 is the
        // fallback in all four such methods.
        return 1;
    }

    public static int getRealScreenHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics counts the whole display, including areas covered by system bars.
            wm.getDefaultDisplay().getRealMetrics(dm);
            return dm.heightPixels;
        } catch (Exception ignored) {

        }

        return 1;
    }

    public static int getRealScreenWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
            return dm.widthPixels;
        } catch (Exception ignored) {

        }

        return 1;
    }

    public static int getSafeScreenWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        } catch (Exception ignored) {

        }

        return 1;
    }


    /**
     * 按屏幕方向返回宽或高（dp）
     *
     * @param getW 1 返回宽度，否则返回高度
     */
    public static int getOrientedSize(Activity act, int getW) {
        int requestedOrientation;
        // Only on Android 8.0 is the activity's requested orientation consulted; on every other
        // version the sensor-portrait value forces the portrait result below, so getW 1 yields the
        // short side.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // Both sizes are in dp regardless of the current rotation: pH is the long side and aH the
        // short side.
        int pH = pxToDip(act, Math.max(getScreenHeight(act), getScreenWidth(act)));
        int aH = pxToDip(act, Math.min(getScreenHeight(act), getScreenWidth(act)));

        // The actual rotation matters only when the orientation requested on Android 8.0 is
        // neither a landscape nor a portrait variant, for example unspecified.
        int displayRotation = act.getWindowManager().getDefaultDisplay().getRotation();
        // Android 8.0 上使用 Activity 请求的方向
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            requestedOrientation = act.getRequestedOrientation();
        }

        // Requested orientations are mapped onto a rotation for the next switch: landscape
        // variants count as 90 degrees, portrait variants as 180.
        switch (requestedOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                displayRotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                displayRotation = Surface.ROTATION_180;
                break;
        }

        int newWidth = 0;
        int newHeight = 0;


        // At 90 and 270 degrees the long side is the width. Example: 1080x2340 px at density 3
        // gives aH=360 and pH=780, so ROTATION_90 yields width 780 and height 360.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                newWidth = aH;
                newHeight = pH;
                break;
            case Surface.ROTATION_90:
                newWidth = pH;
                newHeight = aH;
                break;
            case Surface.ROTATION_180:
                newWidth = aH;
                newHeight = pH;
                break;
            case Surface.ROTATION_270:
                newWidth = pH;
                newHeight = aH;
                break;
        }

        // Any getW other than 1 returns the height.
        return getW == 1 ? newWidth : newHeight;
    }


    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int result = 0;
        try {
            // The height is read from the platform's own dimension resource, looked up by name.
            int resourceId = context.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            // A failed lookup returns id 0 and leaves the result at 0; a null context also gives
            // 0, while an exception gives -1.
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public static void setWindowAlpha(Activity act, float bgAlpha) {
        // The attributes must be written back with setAttributes for the new alpha to take effect.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        act.getWindow().setAttributes(lp);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 保证尺寸大小不变
     */
    public static int dipToPx(Context context, float dipValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
            // density 2.75 is 27.5, plus 0.5 gives 28.
            return (int) (dipValue * scale + 0.5f);
        } catch (Exception e) {

            // On failure the value is returned unscaled and truncated.
            return (int) dipValue;
        }
    }

    /**
     * 返回屏幕密度
     * @param context context
     * @return 屏幕密度
     */
    public static float getDensity(Context context) {
        // Unlike the conversions, this has no fallback and throws if the context is null.
        return context.getResources().getDisplayMetrics().density;
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDip(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding as dipToPx: 1000 px at density 3 is 333.33, plus 0.5 and cast gives
            // 333.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {

            return (int) pxValue;
        }
    }
}
