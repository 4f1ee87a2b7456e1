// Stand-in for the AMap SDK (not usable here): fades a marker from one alpha to another.
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) { this.toAlpha = toAlpha; }

    public float getToAlpha() { return toAlpha; }
}
