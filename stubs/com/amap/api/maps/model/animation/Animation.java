// Stand-in for the AMap SDK (not usable here): an animation of a marker.
package com.amap.api.maps.model.animation;

public abstract class Animation {
    private long duration = 250;

    public void setDuration(long d) { duration = d; }

    public long getDuration() { return duration; }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
