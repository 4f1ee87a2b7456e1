// Stand-in for the AMap SDK (not usable here): an icon image for markers and overlays.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor implements Cloneable {
    private static int count;
    private final String id;
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        synchronized (BitmapDescriptor.class) { id = "BitmapDescriptor" + (++count); }
        this.bitmap = bitmap;
    }

    public String getId() { return id; }

    public Bitmap getBitmap() { return bitmap; }

    public int getWidth() { return bitmap == null ? 0 : bitmap.getWidth(); }

    public int getHeight() { return bitmap == null ? 0 : bitmap.getHeight(); }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        bitmap = null;
    }

    @Override public BitmapDescriptor clone() { return new BitmapDescriptor(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), true)); }
}
