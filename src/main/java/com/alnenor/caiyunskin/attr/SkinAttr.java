package com.alnenor.caiyunskin.attr;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.skin.SkinManager;

/**
 * One skinnable attribute of a view: its name ("background", "textColor" or "src") and the app
 * resource it names. apply() sets it again from the skin in use (or the app's own resource).
 */
public class SkinAttr {
    public final String attrName;
    public final int resId;

    public SkinAttr(String attrName, int resId) {
        this.attrName = attrName;
        this.resId = resId;
    }

    public void apply(View view) {
        Context context = view.getContext();
        SkinManager skinManager = SkinManager.getInstance();
        boolean isColor = "color".equals(context.getResources().getResourceTypeName(resId));
        switch (attrName) {
            case "background":
                if (isColor) {
                    view.setBackgroundColor(skinManager.getSkinColor(context, resId));
                } else {
                    view.setBackground(skinManager.getSkinDrawable(context, resId));
                }
                break;
            case "textColor":
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(skinManager.getSkinColor(context, resId));
                }
                break;
            case "src":
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(skinManager.getSkinDrawable(context, resId));
                }
                break;
            default:
                break;
        }
    }
}
