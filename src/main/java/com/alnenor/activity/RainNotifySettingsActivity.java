/*
 * Rain notification settings, made of an on/off toggle stored as notification_switch in
 * AppStatusDao, a row that opens SoundSettingActivity to pick the sound, and a period row. Both
 * rows are shown only while notifications are on. Each toggle logs a RainfallWarning_Switch event,
 * saves the new flag and resubscribes using the last known location. The chosen sound name comes
 * back through onActivityResult and replaces the label.
 */
package com.alnenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import analytics.EventTracker;
import com.alnenor.util.AppConstants;

import com.alnenor.entity.CLocation;
import com.alnenor.util.LocationClient;
import com.alnenor.util.StatusBarUtil;
import com.alnenor.util.TopicUtil;

import dao.AppStatusDao;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.ClickTracker;

public class RainNotifySettingsActivity extends BaseActivity
{
    private ToggleButton rainNotifyBtn;
    private TextView rainNotifySoundDataView;

    private View rain_notify_sound;
    private View rain_notification_period;

    /**
     * Always returns RESULT_OK to the caller, whether or not any setting changed.
     */
    private void finishActivity()
    {
        this.setResult(Activity.RESULT_OK);
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rain_notify_settings);
        StatusBarUtil.setStatusBarGray(this);

        ((TextView)this.findViewById(R.id.common_titlebar_textview)).setText(this.getString(R.string.notification_tip));
        this.findViewById(R.id.common_titlebar_leftbutton)
            .setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                	ClickTracker.trackViewClick(v);
                    RainNotifySettingsActivity.this.finishActivity();
                }
            });

        rain_notification_period = this.findViewById(R.id.rain_notification_period);
        rain_notify_sound = this.findViewById(R.id.rain_notify_sound);
        rain_notify_sound.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            	ClickTracker.trackViewClick(v);
                Intent intent = new Intent(RainNotifySettingsActivity.this, SoundSettingActivity.class);
                intent.putExtra("notify_type", "rain");
                // The request code 901 is sent, but onActivityResult does not check it.
                RainNotifySettingsActivity.this.startActivityForResult(intent, 901);
            }
        });
        this.rainNotifyBtn = (ToggleButton)findViewById(R.id.rain_notify_switch_btn);

        AppStatusDao statusDao = new AppStatusDao();
        // An unset switch reads as flagMinusOne and is shown as on, like flagOneD, so
        // notifications look enabled until the user turns them off. A stored value that isn't a
        // number would make Integer.valueOf throw.
        int notification_switch = Integer.valueOf(statusDao.getStatus("notification_switch", String.valueOf(AppConstants.flagMinusOne)).getValue());
        if(notification_switch == AppConstants.flagMinusOne) {
                rainNotifyBtn.setChecked(true);
                rain_notify_sound.setVisibility(View.VISIBLE);
                rain_notification_period.setVisibility(View.VISIBLE);
        }
        else if(notification_switch == AppConstants.flagOneD)
        {
            rainNotifyBtn.setChecked(true);
            rain_notify_sound.setVisibility(View.VISIBLE);
            rain_notification_period.setVisibility(View.VISIBLE);
        }
        else
        {
        	rainNotifyBtn.setChecked(false);
        	rain_notify_sound.setVisibility(View.GONE);
        	rain_notification_period.setVisibility(View.GONE);
        }

        // Attached only after the initial setChecked calls, so restoring the saved state does not
        // log an event, save or resubscribe.
        rainNotifyBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked)
            {
            	ClickTracker.trackCheckedChanged(button,checked);
                if(checked)
                {
                    // The JSONException branch only prints the trace, and the event is tracked
                    // even then.
                    JSONObject object = new JSONObject();
                    try
                    {
                        object.put("status", "On");
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    EventTracker.track("RainfallWarning_Switch",object);
                	rain_notify_sound.setVisibility(View.VISIBLE);
                	rain_notification_period.setVisibility(View.VISIBLE);
                    // Saving replaces the flagMinusOne "never set" state with an explicit value.
                    new AppStatusDao().save("notification_switch", String.valueOf(AppConstants.flagOneD));
                    subscribeNotification();
                }
                else
                {
                    JSONObject object = new JSONObject();
                    try
                    {
                        object.put("status", "Off");
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    EventTracker.track("RainfallWarning_Switch",object);
                	rain_notify_sound.setVisibility(View.GONE);
                	rain_notification_period.setVisibility(View.GONE);
                    new AppStatusDao().save("notification_switch", String.valueOf(AppConstants.flagZeroD));
                    // Both branches resubscribe after saving the new switch value.
                    subscribeNotification();
                }
            }
        });
        rainNotifySoundDataView = (TextView)this.findViewById(R.id.rain_notify_sound_data);
        // Shows the saved sound name, or the follow_moble string when none has been saved.
        rainNotifySoundDataView.setText((String)statusDao.getStatus("rain_sound",getResources().getString(R.string.follow_moble)).getValue());

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code is accepted, but only a RESULT_OK result that carries data updates the
        // label, using its "name" extra.
        if(resultCode == Activity.RESULT_OK && intent != null)
        {
            this.rainNotifySoundDataView.setText(intent.getStringExtra("name"));
            return;
        }
    }

    private void subscribeNotification()
    {
        TopicUtil util = new TopicUtil();
        // Prefers lastLocation and falls back to currentLocation; when both are null nothing is
        // subscribed and no error is raised.
        CLocation cl = LocationClient.getInstance().lastLocation;
        if(cl == null)
        {
            cl = LocationClient.getInstance().currentLocation;
        }
        if(cl != null)
        {
            util.subscribe(cl.getLatLng(), cl.getAddress(), cl.getAdCode(), null);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.finishActivity();
            // Called again after the one inside finishActivity, this time with slide_vacant as the
            // enter animation.
            this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
