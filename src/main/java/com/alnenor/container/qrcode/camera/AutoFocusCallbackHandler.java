/*
 * Forwards each camera auto-focus result to a Handler. setHandler arms it with a target and a
 * message code; the next callback posts that code with the success flag after a 1.5 second delay
 * and then disarms, so one setHandler call yields one message.
 */
package com.alnenor.container.qrcode.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {
    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    public Handler handler;
    public int message;
    public static final String TAG = AutoFocusCallbackHandler.class.getSimpleName();

    public void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.handler = autoFocusHandler;
        this.message = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            Message obtainMessage = currentHandler.obtainMessage(this.message, Boolean.valueOf(success));
            this.handler.sendMessageDelayed(obtainMessage, AUTO_FOCUS_INTERVAL_MS);
            // Without this reset a further callback would post again; instead it only logs until
            // setHandler is called.
            this.handler = null;
            return;
        }
        Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
}
