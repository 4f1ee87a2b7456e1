// Stand-in for the AMap SDK (not usable here): a change of the map camera, applied by AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Change change;
    private final Message message;

    CameraUpdate(float zoom, Change change) {
        this.change = change;
        message = new Message(zoom);
    }

    /** What the update asks for; the zoom is NaN where it follows from the view (bounds) or stays as it is. */
    public Message getCameraUpdateFactoryDelegate() { return message; }

    public static final class Message {
        public final float zoom;

        Message(float zoom) { this.zoom = zoom; }
    }
}
