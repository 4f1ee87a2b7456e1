/*
 * Decodes camera preview frames on its own looper thread, using one ZXing reader whose hints are
 * set once in the constructor. The caller starts the thread and then calls getHandler, which
 * blocks until run has created the handler. A qr_decode message carrying NV21 bytes, with the
 * width in arg1 and the height in arg2 (the form CameraManager.requestPreviewFrame sends), runs
 * decode; qr_quit stops the loop. Each frame's outcome is posted to the CaptureActivityHandler,
 * and decode relies on CameraManager.get() having been initialised.
 */
package com.alnenor.container.qrcode.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnenor.huawei.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Decodes preview frames off the main thread. A QR result goes back as qr_decode_succeeded, any
 * other barcode as qr_decode_bar_code_succeeded, nothing found as qr_decode_failed.
 */
public final class DecodeThread extends Thread {
    private final CaptureActivityHandler activityHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Count of one, released only in run after handler is assigned. If the waiting thread is
     * interrupted, getHandler returns the field as it stands, which can still be null.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivityHandler activityHandler, Vector<BarcodeFormat> formats,
                        ResultPointCallback pointCallback) {
        this.activityHandler = activityHandler;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list falls back to QR, Code 128 and EAN-13. Checking for empty
        // first keeps EnumSet.copyOf, which rejects an empty plain collection, from being reached.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats == null || formats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13)
                : EnumSet.copyOf(formats));
        // With this hint, the reader reports candidate points to pointCallback on this thread
        // while it searches a frame.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, pointCallback);
        reader.setHints(hints);
    }

    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException ignored) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.qr_decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == R.id.qr_quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        // Released after the handler exists and before the loop starts. Messages sent in between
        // wait in the queue until Looper.loop runs.
        handlerReady.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(data, width, height)));
            // decodeWithState reuses the hints set in the constructor instead of parsing them
            // again for each frame.
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException | IllegalArgumentException ignored) {
        } finally {
            // Runs in finally, so the reader's per-frame state is cleared whether a code was
            // found, none was found or the frame was rejected.
            reader.reset();
        }
        // A ReaderException (no code found) or an IllegalArgumentException from building the
        // source leaves result null, and both are reported as qr_decode_failed.
        if (result == null) {
            Message.obtain(activityHandler, R.id.qr_decode_failed).sendToTarget();
        } else {
            int what = result.getBarcodeFormat() == BarcodeFormat.QR_CODE
                    ? R.id.qr_decode_succeeded : R.id.qr_decode_bar_code_succeeded;
            Message.obtain(activityHandler, what, result).sendToTarget();
        }
    }
}
