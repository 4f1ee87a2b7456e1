// Stand-in for the AMap SDK (not usable here): a GL renderer that the map would call while it draws.
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
