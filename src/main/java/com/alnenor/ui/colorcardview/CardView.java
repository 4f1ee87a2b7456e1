/*
 * Stores two shadow colours, both black at first, matching the platform's default shadow. On
 * Android P and newer, each setter also pushes its colour into the outline shadow. Below P the
 * colours are only stored, and the getters return them with no visible effect.
 */
package com.alnenor.ui.colorcardview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

/**
 * A CardView whose shadow is tinted: the near (spot) shadow takes the start colour, the diffuse
 * (ambient) shadow the end colour.
 */
public class CardView extends androidx.cardview.widget.CardView {
    private int shadowColorStart = Color.BLACK;
    private int shadowColorEnd = Color.BLACK;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getShadowColorStart() {
        return shadowColorStart;
    }

    public void setShadowColorStart(int color) {
        shadowColorStart = color;
        // setOutlineSpotShadowColor and setOutlineAmbientShadowColor exist only from API 28, hence
        // the version check here and in setShadowColorEnd.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) setOutlineSpotShadowColor(color);
    }

    public int getShadowColorEnd() {
        return shadowColorEnd;
    }

    public void setShadowColorEnd(int color) {
        shadowColorEnd = color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) setOutlineAmbientShadowColor(color);
    }
}
