// Stand-in for the AMap SDK (not usable here): the map's control and gesture switches.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControls = true, scrollGestures = true, zoomGestures = true, tiltGestures = true, rotateGestures = true;
    private int logoBottomMargin;

    UiSettings() {}

    public boolean isZoomControlsEnabled() { return zoomControls; }

    public void setZoomControlsEnabled(boolean e) { zoomControls = e; }

    public boolean isScrollGesturesEnabled() { return scrollGestures; }

    public void setScrollGesturesEnabled(boolean e) { scrollGestures = e; }

    public boolean isZoomGesturesEnabled() { return zoomGestures; }

    public void setZoomGesturesEnabled(boolean e) { zoomGestures = e; }

    public boolean isTiltGesturesEnabled() { return tiltGestures; }

    public void setTiltGesturesEnabled(boolean e) { tiltGestures = e; }

    public boolean isRotateGesturesEnabled() { return rotateGestures; }

    public void setRotateGesturesEnabled(boolean e) { rotateGestures = e; }

    public int getLogoBottomMargin() { return logoBottomMargin; }

    public void setLogoBottomMargin(int m) { logoBottomMargin = m; }
}
