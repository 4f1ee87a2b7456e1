// Stand-in for the AMap SDK (not usable here): an animation of a marker.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public static final int INFINITE = -1;
    public static final int RESTART = 1;
    public static final int REVERSE = 2;

    private long duration = 250;
    private int repeatCount, repeatMode = RESTART;
    private Interpolator interpolator;
    private AnimationListener listener;

    public void setDuration(long d) { duration = d; }

    public long getDuration() { return duration; }

    public void setInterpolator(Interpolator i) { interpolator = i; }

    public void setRepeatCount(int c) { repeatCount = c; }

    public int getRepeatCount() { return repeatCount; }

    public void setRepeatMode(int m) { repeatMode = m; }

    public int getRepeatMode() { return repeatMode; }

    public void setAnimationListener(AnimationListener l) { listener = l; }

    public AnimationListener getAnimationListener() { return listener; }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
