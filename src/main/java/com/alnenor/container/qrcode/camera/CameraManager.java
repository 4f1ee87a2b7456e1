package com.alnenor.container.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The one back camera used by the QR scanner: opens it on a surface, runs the preview, hands single
 * preview frames and auto-focus results to a handler, and gives the on-screen framing square.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private final Context context;
    private final AutoFocusCallbackHandler autoFocusCallback = new AutoFocusCallbackHandler();
    private Camera camera;
    private Point previewSize;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /** Stops the preview and releases the camera; openDriver opens it again. */
    public void stopPreview() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
            }
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        previewing = false;
        autoFocusCallback.setHandler(null, 0);
    }

    /** The next preview frame goes to handler as message what: arg1 width, arg2 height, obj the NV21 bytes. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            final Point size = previewSize;
            camera.setOneShotPreviewCallback((data, cam) ->
                    handler.obtainMessage(what, size.x, size.y, data).sendToTarget());
        }
    }

    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** A centred square, three fifths of the shorter screen side. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int size = Math.min(dm.widthPixels, dm.heightPixels) * 3 / 5;
            int left = (dm.widthPixels - size) / 2;
            int top = (dm.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /** The whole preview frame as luminance; QR finding works at any rotation. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
