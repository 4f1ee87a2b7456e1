/*
 * Forwards each candidate point that ZXing reports during decoding to the ViewfinderView; an
 * instance can be given to DecodeThread as its pointCallback, so addResultPoint is called on the
 * decoding thread.
 */
package com.alnenor.container.qrcode.camera;

import com.alnenor.container.qrcode.qrcodeview.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/** Passes the points the decoder finds on to the viewfinder. */
public final class ViewfinderCallback implements ResultPointCallback {
    private final ViewfinderView viewfinderView;

    public ViewfinderCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addResultPoint(point);
    }
}
