/*
 * Keeps one process-wide dialog listener so other code can dismiss the current dialog without
 * holding a reference to it. getInstance lazily creates the single instance under a lock, and
 * closeDialog dismisses through the stored listener when one is set.
 */
package com.huawei.android.sdk.drm;

import android.util.Log;

public final class DialogTrigger {
    private static final Object lock = new Object();
    private static DialogTrigger instance = null;
    private DialogListener listener;
    /**
     * Tracks whether the last setListener call passed a non-null listener.
     */
    private boolean listenerSet = false;

    private DialogTrigger() {
    }

    public static DialogTrigger getInstance() {
        DialogTrigger dialogTrigger;
        synchronized (lock) {
            if (instance == null) {
                instance = new DialogTrigger();
            }
            dialogTrigger = instance;
        }
        return dialogTrigger;
    }

    public void closeDialog() {
        if (this.listener != null) {
            this.listener.dismiss();
        }
        Log.d("DrmSDK.DialogTrigger", "closeDialog");
    }

    public void setListener(DialogListener dl) {
        this.listener = dl;
        if (this.listener != null) {
            this.listenerSet = true;
        } else {
            this.listenerSet = false;
        }
    }

    public boolean hasListener() {
        return this.listenerSet;
    }
}
