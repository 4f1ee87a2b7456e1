/*
 * Posts one ongoing app notification that opens SplashActivity when tapped, and removes it again.
 * showDefault and showCustom build the same PendingIntent, then branch on SDK level. From Android
 * 8 they first register the channel channelId with sound, lights and vibration turned off. Below
 * that they use the builder without a channel. Every path posts under the id R.string.app_name, so
 * each call replaces whatever this class posted before, and cancelChannel acts on that same id or
 * channel.
 */
package com.alnenor.view

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.alnenor.activity.SplashActivity
import com.alnenor.huawei.R
import com.alnenor.util.NotificationPermissionDialogs

class NotificationBarManager {

    @JvmField
    val channelId = "1"

    @JvmField
    val channelName = "alnenor_channel"

    /**
     * 弹出系统级通知栏(默认通知栏)
     */
    fun showDefault(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = SplashActivity.createIntent(context)
        // NEW_TASK is needed because the context need not be an Activity; CLEAR_TOP brings an
        // existing SplashActivity forward instead of stacking another one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // A fixed request code with FLAG_UPDATE_CURRENT makes repeated calls reuse one
        // PendingIntent and refresh its extras instead of creating another.
        val pendingIntent = PendingIntent.getActivity(
            context, R.string.app_name, intent,
            NotificationPermissionDialogs.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        // NotificationChannel and the channel-id builder exist only from API 26, which is why the
        // path splits here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showDefaultChannel(context, notificationManager, pendingIntent)
        } else {
            showDefaultLegacy(context, notificationManager, pendingIntent)
        }
    }

    /**
     * 替换系统级通知栏(自定义通知栏)
     */
    fun showCustom(context: Context, contentView: RemoteViews?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = SplashActivity.createIntent(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val pendingIntent = PendingIntent.getActivity(
            context, R.string.app_name, intent,
            NotificationPermissionDialogs.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        // This uses the same SDK split as showDefault; only the view source differs, since the
        // caller supplies the RemoteViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showCustomChannel(context, notificationManager, pendingIntent, contentView)
        } else {
            showCustomLegacy(context, notificationManager, pendingIntent, contentView)
        }
    }


    /** 替换系统级通知栏(自定义通知栏)（Android 8 以下） */
    private fun showCustomLegacy(
        context: Context, notificationManager: NotificationManager, pendingIntent: PendingIntent,
        contentView: RemoteViews?
    ) {
        // Title and text are blank because the custom contentView assigned below is what the user
        // sees.
        val builder = Notification.Builder(context) //新建Notification.Builder对象
            .setAutoCancel(false).setContentTitle("").setContentText("")
            .setContentIntent(pendingIntent) //点击跳转的intent
            .setSmallIcon(R.drawable.icon_notify_bar)
        val notification = builder.build()
        // Plain assignment replaces any flags that build() set; FLAG_NO_CLEAR keeps the entry from
        // being removed by Clear all.
        notification.flags = Notification.FLAG_NO_CLEAR
        // The layout is assigned on the built object, so it overrides the builder's standard
        // layout.
        notification.contentView = contentView
        notification.contentIntent = pendingIntent

        notificationManager.notify(R.string.app_name, notification)
    }


    /** 替换系统级通知栏(自定义通知栏)（Android 8 及以上）
     * 同时设置折叠与展开两种自定义视图 */
    private fun showCustomChannel(
        context: Context, notificationManager: NotificationManager,
        pendingIntent: PendingIntent, contentView: RemoteViews?
    ) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // 设置通知出现时的震动（如果 android 设备支持的话）
        // 设置通知出现时的闪灯（如果 android 设备支持的话）
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        // With enableVibration(false) and a null sound, these lines make the channel silent.
        // Re-creating an existing channel id leaves its stored settings unchanged, so edits here
        // only take effect after the channel is deleted, for example by cancelChannel.
        notificationChannel.vibrationPattern = longArrayOf(0, 0)
        notificationChannel.enableVibration(false)
        notificationChannel.enableLights(false)
        notificationChannel.setSound(null, null)
        notificationManager.createNotificationChannel(notificationChannel)
        val notification = Notification.Builder(context, channelId)
            .setContentText("")
            .setContentTitle("")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.icon_notify_bar)
            .setAutoCancel(false)
            .setCustomContentView(contentView)
            .setCustomBigContentView(contentView)
            .build()
        notification.flags = Notification.FLAG_NO_CLEAR
        notificationManager.notify(R.string.app_name, notification)
    }

    /** 显示默认系统级别通知栏（Android 8 以下）*/
    @Suppress("DEPRECATION")
    private fun showDefaultLegacy(context: Context, notificationManager: NotificationManager, pendingIntent: PendingIntent) {
        val builder = Notification.Builder(context) //新建Notification.Builder对象
                .setAutoCancel(false)
                .setContentTitle("") //设置通知标题
                .setContentText("")
                .setContentIntent(pendingIntent) //点击跳转的intent
                .setSmallIcon(R.drawable.icon_notify_bar)

        val notification = builder.build()
        notification.flags = Notification.FLAG_NO_CLEAR
        // This first notify posts the plain entry; the second notify, under the same id, replaces
        // it with the version that carries the R.layout.notification view.
        notificationManager.notify(R.string.app_name, notification)

        //添加自定义View
        notification.contentView = RemoteViews(context.packageName, R.layout.notification)
        notification.contentIntent = pendingIntent

        notificationManager.notify(R.string.app_name, notification)
    }

    /** 显示默认系统级别通知栏（Android 8 及以上）*/
    @TargetApi(Build.VERSION_CODES.O)
    private fun showDefaultChannel(context: Context, notificationManager: NotificationManager, pendingIntent: PendingIntent) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // 设置通知出现时的震动（如果 android 设备支持的话）
        // 设置通知出现时的闪灯（如果 android 设备支持的话）
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        // Same silent settings as showCustomChannel; both paths share channelId, so whichever path
        // runs first fixes the channel's settings.
        notificationChannel.vibrationPattern = longArrayOf(0, 0)
        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        notificationChannel.setSound(null, null)
        notificationManager.createNotificationChannel(notificationChannel)

        // Inflates the layout from R.layout.notification and uses it for both the collapsed and
        // the expanded state.
        val remoteViews = RemoteViews(context.packageName, R.layout.notification)
        val builder = Notification.Builder(context, channelId)
                .setContentText("createNotificatonText")
                .setContentTitle("createNotificatonTextTitle")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon_notify_bar)
                .setDefaults(Notification.FLAG_INSISTENT)
                .setAutoCancel(false)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .build()

        // Despite its name, builder holds the finished Notification at this point.
        builder.flags = Notification.FLAG_NO_CLEAR
        notificationManager.notify(R.string.app_name, builder)
    }

    /**
     * From Android 8 this deletes the channel shared by both channel paths, so the next show call
     * registers it again with the current settings.
     */
    fun cancelChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(channelId)
        } else {
            // Below Android 8 there is no channel, so only the notification posted under
            // R.string.app_name is cancelled.
            notificationManager.cancel(R.string.app_name)
        }
    }

    /**
     * publishTime is a mutable static shared by all instances; nothing in this class reads or
     * writes it.
     */
    companion object NotificationHelperCompanion {
        @JvmField
        var publishTime = 0L
    }
}
