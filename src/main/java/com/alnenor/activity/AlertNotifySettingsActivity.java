/*
 * Lets the user turn weather-alert notifications on or off. The choice is stored in AppStatusDao
 * under "alert_switch" as flagZeroD for off or flagOneD for on. onCreate reads that value, writes
 * it back in normalized form, and mirrors it into the toggle and into the visibility of the sound
 * row. Turning alerts on requires system notification permission; without it the OpenNotiDialog
 * appears and the toggle reverts to off. Each accepted change is logged as a
 * WarningInformation_Switch event, saved, and followed by subscribeNotification for the known
 * location.
 */
package com.alnenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnenor.entity.CLocation;
import com.alnenor.popwindow.OpenNotiDialog;
import com.alnenor.util.LocationClient;
import com.alnenor.util.NotificationPermissionDialogs;
import com.alnenor.util.StatusBarUtil;
import com.alnenor.util.TopicUtil;

import app.api.AppLog;
import com.alnenor.util.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.ClickTracker;

import dao.AppStatusDao;

/**
 * 气象预警设置 页面
 */
public class AlertNotifySettingsActivity extends BaseActivity {

    private ToggleButton notifyBtn;

    /**
     * The sound row is visible only while alerts are on, and its click handler does nothing beyond
     * tracking the click.
     */
    private View notifySound;
    /**
     * This field is created lazily by getOpenNotiDialog and then reused.
     */
    private OpenNotiDialog openNotiDialog;

    private void finishActivity() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    /**
     * Uses lastLocation when it exists, otherwise currentLocation, and does nothing if neither has
     * coordinates. It is called after both switching on and switching off.
     */
    private void subscribeNotification() {
        TopicUtil topicUtil = new TopicUtil();
        CLocation location = LocationClient.getInstance().lastLocation;
        if (location == null) {
            location = LocationClient.getInstance().currentLocation;
        }
        if (location != null && location.getLatLng() != null) {
            topicUtil.subscribe(location.getLatLng(), location.getAddress(), location.getAdCode(), null);
        }
    }

    public OpenNotiDialog getOpenNotiDialog() {
        // The dialog is built on first use, so repeated denied attempts reuse one instance.
        if (openNotiDialog == null) {
            openNotiDialog = OpenNotiDialog.Companion.create(this,null,"");
        }
        return openNotiDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_notify_settings);
        StatusBarUtil.setStatusBarGray(this);
        TextView tvTitle = findViewById(R.id.common_titlebar_textview);
        tvTitle.setText(getString(R.string.alert_notification_tip));
        View leftActionView = findViewById(R.id.common_titlebar_leftbutton);
        leftActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {ClickTracker.trackViewClick(v);
                finishActivity();
            }
        });
        notifyBtn = findViewById(R.id.alert_notify_switch_btn);
        notifySound = findViewById(R.id.alert_notify_sound);
        notifySound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {ClickTracker.trackViewClick(v);
            }
        });
        // flagMinusOne is the default when nothing is stored. Only flagZeroD means off; any other
        // stored value selects on and is rewritten as flagOneD. The text must parse as an integer,
        // or Integer.valueOf throws.
        String status = new AppStatusDao().getStatus("alert_switch", String.valueOf(AppConstants.flagMinusOne)).getValue();
        if (Integer.valueOf(status).intValue() == AppConstants.flagZeroD) {
            // These setChecked calls run before the listener is attached, so restoring the saved
            // state does not log, save or subscribe.
            notifyBtn.setChecked(false);
            notifySound.setVisibility(View.GONE);
            new AppStatusDao().save("alert_switch", String.valueOf(AppConstants.flagZeroD));
        }else{
            notifyBtn.setChecked(true);
            notifySound.setVisibility(View.VISIBLE);
            new AppStatusDao().save("alert_switch", String.valueOf(AppConstants.flagOneD));
        }

        notifyBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {ClickTracker.trackCheckedChanged(buttonView, isChecked);
                if (isChecked) {
                    boolean enable = NotificationPermissionDialogs.isNotificationEnabled(AlertNotifySettingsActivity.this);
                    // Without permission the toggle is forced back to off. That setChecked(false)
                    // re-enters this listener with isChecked false, which logs Off, saves
                    // flagZeroD and subscribes again.
                    if (!enable) {
                        // The dialog is shown only while the activity is still alive, because its
                        // window needs a live activity to attach to.
                        if (!isFinishing() && !isDestroyed()) {
                            getOpenNotiDialog().show();
                        }
                        buttonView.setChecked(false);
                    } else {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("status", "On");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppLog.logEvent("WarningInformation_Switch", obj);
                        new AppStatusDao().save("alert_switch", String.valueOf(AppConstants.flagOneD));
                        // The button is already checked at this point, and CompoundButton notifies
                        // only on a real change, so this call does not re-enter the listener.
                        notifyBtn.setChecked(true);
                        notifySound.setVisibility(View.VISIBLE);
                        subscribeNotification();
                    }
                } else {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("status", "Off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppLog.logEvent("WarningInformation_Switch", obj);
                    new AppStatusDao().save("alert_switch", String.valueOf(AppConstants.flagZeroD));
                    notifyBtn.setChecked(false);
                    notifySound.setVisibility(View.GONE);
                    subscribeNotification();
                }

            }
        });
        // When the screen opens, the helper may offer the notification-permission prompt, keyed by
        // the given preference name.
        NotificationPermissionDialogs.showOpenNotiDialog(
                this,
                "KEY_LAST_NOTI_SETTING_NOTI_REMINDER_TIME",
                ""
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finishActivity already set an exit animation; the next call overrides it, so the
            // entering screen uses slide_vacant here instead of slide_in_from_left.
            finishActivity();
            overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
         // This override only delegates to the superclass.
         super.onActivityResult(requestCode, resultCode, data);
    }
}
