// Stand-in for the AMap SDK (not usable here): the texture-backed map view; here it draws and handles touches the
// same way as the stand-in MapView, whose body it reuses.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) { this(context, null); }

    public TextureMapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TextureMapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
