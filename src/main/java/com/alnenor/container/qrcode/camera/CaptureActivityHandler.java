/*
 * Drives a scan loop through PREVIEW, SUCCESS and DONE states. Preview frames go to a separate
 * decode thread; its success messages pass the result to the listener and restart the loop, while
 * failure messages just request another frame. Focus requests repeat only while previewing. The
 * constructor starts the loop, and quitSynchronously stops the preview and ends the decode thread.
 */
package com.alnenor.container.qrcode.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.alnenor.container.qrcode.qrcodeview.ViewfinderView;
import com.alnenor.huawei.R;

import java.util.Vector;

import com.google.zxing.Result;

public final class CaptureActivityHandler extends Handler {
    public final DecodeThread decodeThread;
    public final CaptureHandleListener listener;
    public Mode mode;
    public State state;
    public static final String TAG = CaptureActivityHandler.class.getSimpleName();

    public interface CaptureHandleListener {
        ViewfinderView getViewfinderView();

        void onBarcodeScanned(Result result);

        void onDecodeResult(Result result);

        void onPreviewStarted();
    }

    public enum Mode {
        SCAN_CODE,
        SCAN_MEDAL
    }

    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public CaptureActivityHandler(CaptureHandleListener captureHandleListener, Vector<BarcodeFormat> vector) {
        this.listener = captureHandleListener;
        // Starting at SUCCESS lets the restartPreviewAndDecode call below pass its guard and issue
        // the first frame and focus requests.
        this.state = State.SUCCESS;
        this.mode = Mode.SCAN_CODE;
        // The listener's viewfinder view is read here, so it must already exist when this handler
        // is built.
        this.decodeThread = new DecodeThread(this, vector, new ViewfinderCallback(captureHandleListener.getViewfinderView()));
        this.decodeThread.start();
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    public void quitSynchronously() {
        this.state = State.DONE;
        CameraManager.get().stopPreview();
        // The quit message goes to the decode thread's own handler. The join then blocks until
        // that thread ends, and an interrupt simply ends the wait early.
        Message.obtain(this.decodeThread.getHandler(), R.id.qr_quit).sendToTarget();
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
        }
        // Results the decode thread posted before quitting are dropped, so none reach the listener
        // after shutdown.
        removeMessages(R.id.qr_decode_succeeded);
        removeMessages(R.id.qr_decode_failed);
    }

    public final void restartPreviewAndDecode() {
        // Acting only from SUCCESS means repeat calls while already previewing add no duplicate
        // frame or focus requests.
        if (this.state == State.SUCCESS) {
            this.state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), R.id.qr_decode);
            CameraManager.get().requestAutoFocus(this, R.id.qr_auto_focus);
            this.listener.onPreviewStarted();
        }
    }

    public void restartScan(boolean isScanCode) {
        // With false only the state is reset, so scanning resumes on a later restart call or
        // restart-preview message.
        this.state = State.SUCCESS;
        if (isScanCode) {
            // Queued decode requests are discarded before a fresh one is made.
            this.decodeThread.getHandler().removeCallbacksAndMessages(null);
            this.mode = Mode.SCAN_CODE;
            restartPreviewAndDecode();
        }
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == R.id.qr_auto_focus) {
            // Focus stops repeating once a decode succeeds or the handler quits, because the state
            // then leaves PREVIEW.
            if (this.state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.qr_auto_focus);
            }
        } else if (what == R.id.qr_restart_preview) {
            restartPreviewAndDecode();
        } else if (what == R.id.qr_decode_succeeded) {
            this.state = State.SUCCESS;
            Bundle data = message.getData();
            Bitmap bitmap = data != null ? (Bitmap) data.getParcelable("barcode_bitmap") : null;
            // message.obj must be a Result, or the cast throws; null is passed through.
            this.listener.onDecodeResult((Result) message.obj);
            restartPreviewAndDecode();
        } else if (what == R.id.qr_decode_failed) {
            // A failed frame keeps the loop in preview and simply asks for the next one.
            this.state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), R.id.qr_decode);
        } else if (what == R.id.qr_return_scan_result || what == R.id.qr_launch_product_query) {
            // these messages are ignored
        } else {
            if (what == R.id.qr_decode_bar_code_succeeded) {
                this.listener.onBarcodeScanned((Result) message.obj);
            }
        }
    }

    public boolean isScanCodeMode() {
        return this.mode == Mode.SCAN_CODE;
    }
}
