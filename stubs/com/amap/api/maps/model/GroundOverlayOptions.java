// Stand-in for the AMap SDK (not usable here): the settings of an image laid on the map.
package com.amap.api.maps.model;

public final class GroundOverlayOptions implements Cloneable {
    BitmapDescriptor image;
    LatLng location;
    float width, height = -1, anchorU = 0.5f, anchorV = 0.5f, zIndex, transparency;
    LatLngBounds bounds;
    boolean visible = true;

    public GroundOverlayOptions image(BitmapDescriptor i) { image = i; return this; }

    public GroundOverlayOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }

    /** Width in metres; the height follows the image's aspect ratio. */
    public GroundOverlayOptions position(LatLng at, float width) { return position(at, width, -1); }

    public GroundOverlayOptions position(LatLng at, float width, float height) {
        location = at;
        this.width = width;
        this.height = height;
        bounds = null;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds b) { bounds = b; location = null; return this; }

    public GroundOverlayOptions zIndex(float z) { zIndex = z; return this; }

    public GroundOverlayOptions visible(boolean v) { visible = v; return this; }

    public GroundOverlayOptions transparency(float t) { transparency = t; return this; }

    public BitmapDescriptor getImage() { return image; }

    public LatLng getLocation() { return location; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public float getAnchorU() { return anchorU; }

    public float getAnchorV() { return anchorV; }

    public float getTransparency() { return transparency; }

    public float getZIndex() { return zIndex; }

    public boolean isVisible() { return visible; }

    public LatLngBounds getBounds() { return bounds; }

    @Override public GroundOverlayOptions clone() {
        try {
            return (GroundOverlayOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
