/*
 * Lets the user pick the notification sound for weather or rain alerts. onCreate reads the type
 * from the launching intent, builds the list, and loads sounds for that type from
 * NotifySoundService into the adapter on the UI thread. Leaving through the title-bar button or
 * the back key goes through finishActivity. finishActivity saves the chosen sound and, when one is
 * chosen, returns its name and type to the caller.
 */
package com.alnenor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.adapter.CSoundAdaptor;
import com.alnenor.entity.NotifySound;
import com.alnenor.service.NotifySoundService;
import com.alnenor.util.StatusBarUtil;

import java.util.ArrayList;

import dao.AppStatusDao;

import tracking.ClickTracker;

public class SoundSettingActivity extends BaseActivity {


    private CSoundAdaptor soundAdaptor;

    /**
     * Either "weather" or "rain"; it selects which sounds are loaded and travels back in the
     * result.
     */
    private String notifyType;
    /**
     * Taken from the sound_setting_subscribe_global extra, defaulting to false when absent.
     */
    private boolean isSubscribeGlobal = false;

    /**
     * Saving happens before the result is built, and the result is set only when the adapter has a
     * chosen sound. Without a choice the caller receives the default result.
     */
    private void finishActivity() {
        savePushSoundData();
        if (soundAdaptor != null && soundAdaptor.getChooseSound() != null) {
            Intent intent = new Intent();
            intent.putExtra("name", soundAdaptor.getChooseSound().getName());
            intent.putExtra("type", notifyType);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    private void savePushSoundData() {
        // With no chosen sound nothing is saved, either remotely or in AppStatusDao.
        NotifySound sound = soundAdaptor.getChooseSound();
        if (sound ==null) {
            return;
        }
        NotifySoundService.getInstance().savePushSound(getApplicationContext(), sound.getNotifyType(), sound.getSid(), new NotifySoundService.PushSoundListener() {
            @Override
            public void onPushSoundSaved() {

            }
        });
        // The storage key follows the sound's own type: "weather" maps to weather_sound, and any
        // other value maps to rain_sound.
        String key = sound.getNotifyType().equals("weather") ? "weather_sound" : "rain_sound";
        new AppStatusDao().save(key,sound.getName());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sound_settings);
        StatusBarUtil.setStatusBarGray(this);
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);

                finishActivity();
            }
        });
        Intent intent = getIntent();
        String titleTxt = "";
        notifyType = "weather";
        // Only the exact value "rain" switches the title and type to rain; any other value keeps
        // the weather defaults.
        if (intent != null && intent.getStringExtra("notify_type").equals("rain")) {
            titleTxt = getString(R.string.rain_notify_sound_tip);
            notifyType="rain";
        } else {
            titleTxt = getString(R.string.weather_notify_sound_tip);
        }
        if (intent != null) {
            isSubscribeGlobal = intent.getBooleanExtra("sound_setting_subscribe_global", false);
        }
        ((TextView) findViewById(R.id.common_titlebar_textview)).setText(titleTxt);
        RecyclerView soundSettingList = (RecyclerView) findViewById(R.id.sound_setting_list);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(OrientationHelper.VERTICAL);
        lm.setAutoMeasureEnabled(true);
        soundSettingList.setLayoutManager(lm);
        soundAdaptor = new CSoundAdaptor(soundSettingList);
        soundSettingList.setAdapter(soundAdaptor);


        // The loaded list, possibly null, is posted to the UI thread before the adapter is
        // updated.
        NotifySoundService.getInstance().getNotifySounds(getApplicationContext(), notifyType, new NotifySoundService.NotifySoundsListener() {
            @Override
            public void onSoundsLoaded(@Nullable final ArrayList<NotifySound> sounds) {

                SoundSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        soundAdaptor.updateData(sounds);
                    }
                });

            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. The isFinishing check avoids saving and finishing
        // twice if a second press arrives while the screen is closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFinishing()) {
                finishActivity();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
