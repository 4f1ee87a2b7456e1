/*
 * Reacts to any broadcast, ignoring the context and intent it receives, by asking WidgetJob to
 * send an update and then schedule a refresh.
 */
package com.alnenor.container.widget;

import androidx.annotation.Nullable;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


/**
 * Both calls go through WidgetJob's companion, so a delivery needs no state of its own.
 */
public final class WidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        // The update is requested before the refresh is scheduled.
        WidgetJob.Companion.sendUpdate(4, false);
        WidgetJob.Companion.scheduleRefresh();
    }
}
