// Stand-in for the AMap SDK (not usable here): the map layer that holds the overlays and redraws them.
package com.amap.api.maps.interfaces;

public interface IGlOverlayLayer {
    void removeOverlay(Object overlay);

    void refresh();

    void bringToTop(Object overlay);
}
