/*
 * Reacts to the device finishing boot by resetting the location client's suspend count to zero and
 * starting it, then refreshing the notification when the stored notification-bar switch equals the
 * 'one' flag. The status lookup passes the 'zero' flag as its default value.
 */
package com.alnenor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dao.AppStatusDao;

import com.alnenor.business.notification.NotificationHelper;
import com.alnenor.util.LocationClient;

import com.alnenor.util.AppConstants;

/**
 * 开机定位广播接收器
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    public final String tag = "bootReceiver";
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Any other action is ignored, so nothing happens unless boot has completed.
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            LocationClient.getInstance().setSuspendCount(0);
            LocationClient.getInstance().start(true, "BootBroadcastReceiver");
            // Restore the notification bar after boot when its switch is on
            if (Integer.valueOf(new AppStatusDao().getStatus("notification_bar_switch", String.valueOf(AppConstants.flagZeroC)).getValue()) == AppConstants.flagOneC) {
                NotificationHelper.INSTANCE.refreshNotification(false);
            }
        }
    }
}
