// Stand-in for the AMap SDK (not usable here): a marker on the map, drawn by the map view.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;
import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import java.util.ArrayList;

public final class Marker {
    private final IGlOverlayLayer layer;
    private MarkerOptions options;
    private Object object;
    private float rotateAngle;
    private boolean clickable = true, infoWindowShown;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    public Marker(IGlOverlayLayer layer, MarkerOptions options) {
        this.layer = layer;
        this.options = options.clone();
    }

    private void changed() { layer.refresh(); }

    public MarkerOptions getOptions() { return options; }

    public MarkerOptions getMarkerOptions() { return options; }

    public void setMarkerOptions(MarkerOptions o) { options = o.clone(); changed(); }

    public LatLng getPosition() { return options.position; }

    public void setPosition(LatLng p) { options.position = p; changed(); }

    public String getTitle() { return options.title; }

    public void setTitle(String t) { options.title = t; }

    public String getSnippet() { return options.snippet; }

    public void setSnippet(String s) { options.snippet = s; changed(); }

    public BitmapDescriptor getIcon() { return options.getIcon(); }

    public void setIcon(BitmapDescriptor icon) { options.icon(icon); changed(); }

    public void setIcons(ArrayList<BitmapDescriptor> icons) { options.icons(icons); changed(); }

    public int getPeriod() { return options.period; }

    public void setPeriod(int p) { options.period(p); }

    public void setAnchor(float u, float v) { options.anchor(u, v); changed(); }

    public boolean isDraggable() { return options.draggable; }

    public void setDraggable(boolean d) { options.draggable = d; }

    public boolean isVisible() { return options.visible; }

    public void setVisible(boolean v) { options.visible = v; changed(); }

    public float getZIndex() { return options.zIndex; }

    public void setZIndex(float z) { options.zIndex = z; changed(); }

    public float getAlpha() { return options.alpha; }

    public void setAlpha(float a) { options.alpha = a; changed(); }

    public float getRotateAngle() { return rotateAngle; }

    public void setRotateAngle(float r) { rotateAngle = r; changed(); }

    public Object getObject() { return object; }

    public void setObject(Object o) { object = o; }

    public boolean isClickable() { return clickable; }

    public void setClickable(boolean c) { clickable = c; }

    public boolean isInfoWindowEnable() { return options.infoWindowEnable; }

    public void setInfoWindowEnable(boolean e) {
        options.infoWindowEnable = e;
        if (!e) hideInfoWindow();
    }

    public void showInfoWindow() {
        if (!options.infoWindowEnable) return;
        infoWindowShown = true;
        changed();
    }

    public void hideInfoWindow() { infoWindowShown = false; changed(); }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void setToTop() { layer.bringToTop(this); }

    public void setAnimation(Animation a) { animation = a; }

    public void setAnimationListener(Animation.AnimationListener l) { animationListener = l; }

    /** Applies the animation's end state at once and reports its end after its duration. */
    public boolean startAnimation() {
        if (animation == null) return false;
        final Animation.AnimationListener l = animationListener;
        if (l != null) l.onAnimationStart();
        // Only an alpha animation changes the marker here; with any other kind of animation the
        // marker stays as it was, though the SDK plays its translate, scale and rotate animations
        // on the marker.
        if (animation instanceof AlphaAnimation) setAlpha(((AlphaAnimation) animation).getToAlpha());
        if (l != null)
            new Handler(Looper.getMainLooper()).postDelayed(l::onAnimationEnd, animation.getDuration());
        return true;
    }

    public void remove() { layer.removeOverlay(this); }
}
