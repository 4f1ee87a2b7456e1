/*
 * Looks up colors and drawables through the SkinManager singleton, so values come from the current
 * skin, and strings from the application context. The color and drawable overloads without a
 * Context take it from AppInitializer and delegate to the two-argument forms.
 */
package com.alnenor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.AppInitializer;
import app.skin.SkinManager;

/**
 * 获取当前皮肤包的图片或颜色值
 *
 */
public class ResourceUtils {


    public static int getColor(Context context, int colorId) {
        return SkinManager.getInstance().getSkinColor(context,colorId);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return SkinManager.getInstance().getSkinDrawable(context,drawableId);
    }

    public static Context getAppContext() {
        return AppInitializer.getContext();
    }

    public static int getColor(int colorId) {
        return getColor(getAppContext(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return getDrawable(getAppContext(), drawableId);
    }

    public static String getString(int stringId) {
        return getAppContext().getString(stringId);
    }
}
