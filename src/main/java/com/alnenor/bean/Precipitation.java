/*
 * Holds the state of one falling particle: its position, with its starting x and horizontal shift,
 * its velocity and falling time, alpha, scale and the side it enters from. draw paints the
 * particle with the icon bitmap and paint it is given.
 */
package com.alnenor.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A falling rain drop or snow flake of the weather particle system. */
public interface Precipitation {
    void draw(Canvas canvas, Bitmap icon, Paint paint);

    void setVelocity(float velocity);

    float getVelocity();

    void setFallingTime(long fallingTime);

    long getFallingTime();

    void setX(float x);

    float getX();

    void setY(float y);

    float getY();

    void setStartX(float startX);

    float getStartX();

    void setAlpha(int alpha);

    int getAlpha();

    void setScaleFactor(float scaleFactor);

    float getScaleFactor();

    void setTransX(float transX);

    float getTransX();

    void setFromLeft(boolean left);

    boolean isFromLeft();
}
