/*
 * Drives the notification-permission prompts: it checks whether notifications are enabled, shows
 * at most one reminder dialog per day, opens the system notification settings, and builds push
 * intents and PendingIntent flags. showNotificationReminder picks between two dialog chains. Each
 * chain goes through an IfNeeded step, which reads the last-prompt timestamp that AppStatusDao
 * stores under diffKey and continues only if it is not today. It then reaches a Now step, which
 * requires a live Activity and stores the created dialog in a one-element array passed in by the
 * caller. That array is how the public methods return the dialog, or null when no check passed.
 * These methods only read the timestamp.
 */
package com.alnenor.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import app.AppInitializer;
import com.alnenor.activity.PushIntentDispatcher;
import com.alnenor.container.subscribeNotifySettings.SubscribeInfoDataHelper;
import com.alnenor.container.subscribeNotifySettings.SubscribeWeatherNotifySettingsActivity;
import com.alnenor.dialog.NotificationRemindDialog;
import com.alnenor.differ.DiffFunctionsKt;
import com.alnenor.popwindow.OpenNotiDialog;
import tracking.ClickTracker;
import dao.AppStatusDao;

import java.lang.ref.WeakReference;
import java.util.Map;

public class NotificationPermissionDialogs {

    /**
     * The remind dialog calls onAction only when its confirm opened the system settings because
     * notifications were off. It calls onFinished after every confirm.
     */
    public interface NotificationActionListener {
        void onFinished();

        void onAction();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; the package: URI selects
     * this app's details page.
     */
    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static String getDiffKey(Context context) {
        return DiffFunctionsKt.getChannelType(context);
    }


    /**
     * Works in three cases. If notifications are off and a subscription notification is on, it
     * shows the open-notification dialog. If notifications are off and no subscription is on, it
     * shows the remind dialog. If notifications are on, it tries the remind dialog, but
     * showRemindDialogNow skips it whenever a subscription notification is on, so the result can
     * be null.
     */
    public static Dialog showNotificationReminder(
            Context context,
            String diffKey,
            String track,
            final NotificationActionListener listener) {

        if (!isNotificationEnabled(context)) {
            final AppStatusDao appStatusDao = new AppStatusDao();
            boolean subNoti = SubscribeInfoDataHelper.INSTANCE.isAnyNotificationOn(appStatusDao);
            if (subNoti) {
                return showOpenNotiDialog(context, diffKey, track);
            } else {
                return showRemindDialogAsync(context, diffKey, listener);
            }
        } else {
            return showRemindDialogAsync(context, diffKey, listener);
        }
    }



    /**
     * Nothing is shown when notifications are already enabled. The day check and the showing run
     * before this returns, so the dialog shown (or null) is returned for the caller to dismiss.
     */
    public static Dialog showOpenNotiDialog(Context context, String diffKey, String track) {
        // The callee writes the created dialog into slot 0; the slot stays null when the
        // permission check, day check or Activity check stops the chain.
        final OpenNotiDialog[] dialog = {null};

        boolean notiEnable = isNotificationEnabled(context);
        if (!notiEnable) {

            showOpenNotiDialogIfNeeded(diffKey, context, dialog, track);
        }
        return dialog[0];
    }

    /**
     * Does nothing for a null reference, a cleared referent or a dialog that is no longer showing.
     */
    public static void dismissDialog(@Nullable WeakReference<Dialog> dialog) {
        if (dialog == null) {
            return;
        }
        Dialog showdDialog = dialog.get();
        if (showdDialog != null && showdDialog.isShowing()) {
            showdDialog.dismiss();
        }
    }

    /**
     * Any exception counts as disabled, which leads callers toward showing a prompt rather than
     * skipping it.
     */
    public static boolean isNotificationEnabled(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same pattern as showOpenNotiDialog: the day check and the showing run before this returns,
     * and the dialog shown (or null) is returned.
     */
    public static Dialog showRemindDialogAsync(
            Context context,
            String diffKey,
            final NotificationActionListener listener) {

        // Filled by showRemindDialogNow only if the day check, the Activity check and the
        // subscription check all pass.
        final NotificationRemindDialog[] dialog = {null};
        showRemindDialogIfNeeded(diffKey,
                context,
                dialog,
                listener);

        return dialog[0];
    }

    /**
     * Returns without a dialog for a non-Activity context, a finishing or destroyed Activity, or
     * when any subscription notification is already on. listener must be non-null by the time
     * confirm is tapped, since it is called there without a check.
     */
    public static void showRemindDialogNow(Context context,
                                            NotificationRemindDialog[] notiEnableDialog,
                                            String adcode,
                                            final NotificationActionListener listener) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity ac = (Activity) context;
        if (ac.isFinishing() || ac.isDestroyed()) {
            return;
        }

        AppStatusDao appStatusDao = new AppStatusDao();
        boolean subNoti =  SubscribeInfoDataHelper.INSTANCE.isAnyNotificationOn(appStatusDao);
        if(subNoti){
            return;
        }

        notiEnableDialog[0] = new NotificationRemindDialog(context, adcode, new NotificationRemindDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Permission is checked again at tap time because the user may have changed it
                // while the dialog was open. If it is still off, the system settings open; if it
                // is on, the subscription settings screen opens.
                boolean notiEnable = isNotificationEnabled(context);
                if (!notiEnable){
                    openNotificationSettings(context);
                    listener.onAction();
                }else{
                    SubscribeWeatherNotifySettingsActivity.Companion.start(context);
                }
                listener.onFinished();
            }
        });
        notiEnableDialog[0].show();
    }


    public static void showRemindDialogIfNeeded(String diffKey,
                                                 Context context,
                                                 NotificationRemindDialog[] notiEnableDialog,
                                                 final NotificationActionListener listener) {
        try {
            AppStatusDao appStatusDao =new AppStatusDao();

            // When nothing is stored, the default "0" parses to 0, which is not today, so the
            // first prompt is shown. A non-numeric value throws and is swallowed below, so no
            // dialog appears.
            String day = appStatusDao.getStatus(diffKey,"0").getValue();

            long dayL = Long.parseLong(day);    //保存的日期
            if (!DateUtils.isToday(dayL)) {
                //一天提示一次
                showRemindDialogNow(context,
                        notiEnableDialog,
                        diffKey,
                        listener);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Unlike showRemindDialogNow, this makes no subscription check; showNotificationReminder
     * already routes here only when a subscription notification is on.
     */
    public static void showOpenNotiDialogNow(Context context,
                                              OpenNotiDialog[] openNotiDialog,
                                              String diffKey,
                                              String track) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity ac = (Activity) context;
        if (ac.isFinishing() || ac.isDestroyed()) {
            return;
        }
        openNotiDialog[0] = OpenNotiDialog.Companion.create(context, diffKey, track);
        openNotiDialog[0].show();
    }


    public static void showOpenNotiDialogIfNeeded(String diffKey,
                                                   Context context,
                                                   OpenNotiDialog[] openNotiDialog,
                                                   String track) {
        // This catches Throwable, while the remind variant catches only Exception, so errors here
        // are also swallowed silently.
        try {
            AppStatusDao appStatusDao =new AppStatusDao();
            String day = appStatusDao.getStatus(diffKey,"0").getValue();
            long dayL = Long.parseLong(day);    //保存的日期
            if (!DateUtils.isToday(dayL)) {
                //一天提示一次
                showOpenNotiDialogNow(context,
                        openNotiDialog,
                        diffKey,
                        track);
            }
        } catch (Throwable e) {

        }
    }


    /** As withImmutableFlag, for PendingIntents that others must fill in: FLAG_MUTABLE from S on. */
    public static int withMutableFlag(int currentTag) {
        // FLAG_MUTABLE exists only from API 31, so older versions get currentTag unchanged; for
        // example, FLAG_UPDATE_CURRENT on API 30 comes back as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return currentTag | PendingIntent.FLAG_MUTABLE;
        }
        return currentTag;
    }

    /** The push registration id of this device: HMS token, else Honor token, else vendor push id, else "". */
    public static String getRegId(Context context) {
        // The first non-empty value wins, in order: huaweiToken, then honorPushToken, then pushId,
        // then registrationId.
        if (AppInitializer.huaweiToken != null && !AppInitializer.huaweiToken.isEmpty()) {
            return AppInitializer.huaweiToken;
        }
        if (AppInitializer.honorPushToken != null && !AppInitializer.honorPushToken.isEmpty()) {
            return AppInitializer.honorPushToken;
        }
        if (AppInitializer.pushId != null && !AppInitializer.pushId.isEmpty()) {
            return AppInitializer.pushId;
        }
        // A null registrationId becomes "", so the method never returns null.
        return AppInitializer.registrationId == null ? "" : AppInitializer.registrationId;
    }

    /**
     * From API 31, a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is added
     * there and earlier versions are left unchanged.
     */
    public static int withImmutableFlag(int currentTag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return currentTag | PendingIntent.FLAG_IMMUTABLE;
        }
        return currentTag;
    }

    public static Intent createNotificationIntent(Context context, Map<String, String> extras) {
        // Records the start time as a side effect before the target intent is resolved.
        AppInitializer.startTime = System.currentTimeMillis();

        Intent startIntent = PushIntentDispatcher.INSTANCE.dispatchPushIntent(context, extras);
        // setFlags replaces any flags the dispatcher put on the intent, so the target always
        // starts as the root of a fresh task.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return startIntent;
    }


    /**
     * notificationSettingsOpened is set before leaving the app. Only the pre-O path catches a failed start,
     * and it falls back to the app details page.
     */
    public static void openNotificationSettings(Context context) {
        AppInitializer.notificationSettingsOpened = true;
        Intent intent = new Intent();

        // The O-and-later branch adds no NEW_TASK flag and has no catch, unlike the pre-O branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } else {
            // Before O this action is passed the package as an "app_package" extra along with
            // "app_uid".
            try {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openAppDetailsSettings(context);
            }
        }
    }

    /**
     * Both buttons record the click and close the dialog. The positive button opens notification
     * settings directly; unlike openNotificationSettings, it sets no notificationSettingsOpened
     * flag and has no fallback page.
     */
    public static void showPermissionGuideDialog(final Context context) {
        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("请在“设置-通知”中打开通知权限")
                .setNegativeButton("不用了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ClickTracker.trackDialogClick(dialogInterface, i);
                        dialogInterface.cancel();
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ClickTracker.trackDialogClick(dialogInterface, i);
                        dialogInterface.cancel();
                        Intent intent = new Intent();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        } else {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra("app_package", context.getPackageName());
                            intent.putExtra("app_uid", context.getApplicationInfo().uid);
                        }
                        context.startActivity(intent);
                    }
                });
        AlertDialog dialog = builder.create();
        // show() must come first, because an AlertDialog's buttons do not exist before it is
        // shown, and getButton below would return null.
        dialog.show();
        // The width is the safe screen width minus 60dp in pixels, leaving about 30dp on each
        // side; for example, a 1080px screen with a 180px margin gives 900px.
        int width = (int) (ScreenUtils.getSafeScreenWidth(context) - PixelUtils.dpToPx(context,
                60.0F));
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

}
