// Stand-in for the AMap SDK (not usable here): the map view; draws its AMap plainly and passes touches to it.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public AMap getMap() { return map; }

    public final void onCreate(Bundle state) { MapViewState.restore(map, state, this); }

    /**
     * Empty here, while the SDK's MapView resumes its map rendering in onResume and pauses it in
     * onPause.
     */
    public final void onResume() {}

    public final void onPause() {}

    public final void onDestroy() { map.clear(); }

    public final void onSaveInstanceState(Bundle out) { MapViewState.save(map, out); }

    @Override protected void onDraw(Canvas canvas) { map.draw(canvas, map.getCameraPosition(), getWidth(), getHeight()); }

    @Override public boolean onTouchEvent(MotionEvent e) { return map.onTouch(e); }
}
