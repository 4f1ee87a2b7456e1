// Stand-in for the AMap SDK (not usable here): the settings of an image laid over a latitude/longitude rectangle.
package com.amap.api.maps.model;

public final class GroundOverlayOptions implements Cloneable {
    BitmapDescriptor image;
    LatLngBounds bounds;
    float anchorU = 0.5f, anchorV = 0.5f, zIndex, transparency;
    boolean visible = true;

    public GroundOverlayOptions image(BitmapDescriptor i) { image = i; return this; }

    /** Kept as given; an image placed by bounds covers them whole whatever the anchor. */
    public GroundOverlayOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    public GroundOverlayOptions positionFromBounds(LatLngBounds b) { bounds = b; return this; }

    public GroundOverlayOptions zIndex(float z) { zIndex = z; return this; }

    public GroundOverlayOptions visible(boolean v) { visible = v; return this; }

    /** 0 opaque (the default), 1 invisible. */
    public GroundOverlayOptions transparency(float t) { transparency = t; return this; }

    public BitmapDescriptor getImage() { return image; }

    public LatLngBounds getBounds() { return bounds; }

    public float getTransparency() { return transparency; }

    @Override public GroundOverlayOptions clone() {
        try {
            return (GroundOverlayOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
