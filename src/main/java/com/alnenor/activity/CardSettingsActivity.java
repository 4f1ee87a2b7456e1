package com.alnenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alnenor.util.StatusBarHelper;
import com.alnenor.view.CommonToolbar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsAgent;

import dao.AppStatusDao;

import tracking.ClickTracker;

/**
 * Each card type packs two toggles. 0 means both on, 1 means only the temp or wind toggle on, 2
 * means only the air toggle on, and 3 means both off.
 */
public class CardSettingsActivity extends BaseActivity {

    private ToggleButton hourly_air_check;
    private ToggleButton hourly_wind_check;
    private ToggleButton hourly_rain_check;
    private ToggleButton hourly_icon_check;
    private ToggleButton daily_air_check;
    private ToggleButton daily_temp_check;
    private AppStatusDao appStatusDao;
    private int dailyCardType;
    private int hourlyCardType;

    private int initDailyCardType;
    private int initHourlyCardType;
    private ImageView hourly_example;
    private ImageView daily_example;

    /**
     * Only types that differ from the values read in onCreate are saved. An unchanged type is sent
     * as -1, and the broadcast is sent only when at least one type changed.
     */
    private void finishActivity() {
        boolean isNatify = false;
        Intent intent = new Intent();
        if (dailyCardType != initDailyCardType) {
            isNatify = true;
            appStatusDao.save("daily_weather_card_type", String.valueOf(dailyCardType));
            intent.putExtra("daily_weather_card_type", dailyCardType);
        } else {
            intent.putExtra("daily_weather_card_type", -1);
        }

        if (hourlyCardType != initHourlyCardType) {
            isNatify = true;
            // Written only when the hourly type changes. The flag is never cleared here.
            appStatusDao.save("hourly_weather_card_setting", "1");
            appStatusDao.save("hourly_weather_card_type", String.valueOf(hourlyCardType));
            intent.putExtra("hourly_weather_card_type", hourlyCardType);
        } else {
            intent.putExtra("hourly_weather_card_type", -1);
        }
        if (isNatify) {
            //发送本地广播
            intent.setAction("com.alnenor.activity.cardsettings");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Both the toolbar's left button and the back key end here, so leaving the screen always
        // saves any changes first.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_settings);
        StatusBarHelper.setup(this);
        CommonToolbar toolbar = findViewById(R.id.card_settings_toolbar);
        toolbar.setOnEventListener(new CommonToolbar.ToolbarListener() {
            @Override
            public void onRightClick(View view) {
                // The types are set directly because setChecked fires a listener only when a
                // toggle's state actually changes. When the toggles are already on, no listener
                // runs to reset the type. When they are off, the listeners fire and also send
                // their own tracking events.
                dailyCardType = 0;
                hourlyCardType = 0;
                daily_air_check.setChecked(true);
                daily_temp_check.setChecked(true);
                hourly_air_check.setChecked(true);
                hourly_wind_check.setChecked(true);
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("type", "Reset");
                    AnalyticsAgent.track("CardStyle_Set", jSONObject);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                MobclickAgent.onEvent(CardSettingsActivity.this, "cardSettingDefault");
            }

            @Override
            public void onLeftClick(View view) {
                finishActivity();
            }
        });

        appStatusDao = new AppStatusDao();
        // Stored values default to "0". A non-numeric stored string throws NumberFormatException.
        dailyCardType = Integer.valueOf(appStatusDao.getStatus("daily_weather_card_type", "0").getValue());
        hourlyCardType = Integer.valueOf(appStatusDao.getStatus("hourly_weather_card_type", "0").getValue());

        // Snapshots of the stored state, compared in finishActivity to decide what to save and
        // broadcast.
        initHourlyCardType = hourlyCardType;
        initDailyCardType = dailyCardType;

        hourly_air_check = (ToggleButton) findViewById(R.id.hourly_air_check);
        hourly_wind_check = (ToggleButton) findViewById(R.id.hourly_wind_check);
        daily_air_check = (ToggleButton) findViewById(R.id.daily_air_check);
        daily_temp_check = (ToggleButton) findViewById(R.id.daily_temp_check);

        // The toggles are set before the listeners are attached, so the initial state fires no
        // recomputation or tracking.
        daily_air_check.setChecked(dailyCardType == 0 || dailyCardType == 2);
        daily_temp_check.setChecked(dailyCardType == 0 || dailyCardType == 1);
        hourly_air_check.setChecked(hourlyCardType == 0 || hourlyCardType == 2);
        hourly_wind_check.setChecked(hourlyCardType == 0 || hourlyCardType == 1);

        hourly_example = (ImageView) findViewById(R.id.hourly_example);
        daily_example = (ImageView) findViewById(R.id.daily_example);
        setHourlyExampleImage();
        setDailyExampleImage();
        // Each listener derives the type from its own new state and the partner toggle's current
        // state. The result must match the encoding decoded above.
        daily_air_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackCheckedChange(buttonView, isChecked);
                if (!isChecked && daily_temp_check.isChecked()) {
                    dailyCardType = 1;
                } else if (isChecked && daily_temp_check.isChecked()) {
                    dailyCardType = 0;
                } else if (isChecked && !daily_temp_check.isChecked()){
                    dailyCardType = 2;
                } else {
                    dailyCardType = 3;
                }
                setDailyExampleImage();
                if (isChecked) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("type", "15dAQI");
                        AnalyticsAgent.track("CardStyle_Set", jSONObject);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    MobclickAgent.onEvent(CardSettingsActivity.this, "daily_air_check_true");
                } else {
                    MobclickAgent.onEvent(CardSettingsActivity.this, "daily_air_check_false");
                }
            }
        });
        daily_temp_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackCheckedChange(buttonView, isChecked);
                if (isChecked && daily_air_check.isChecked()) {
                    dailyCardType = 0;
                } else if (isChecked && !daily_air_check.isChecked()) {
                    dailyCardType = 1;
                } else if (!isChecked && !daily_air_check.isChecked()) {
                    dailyCardType = 3;
                } else {
                    dailyCardType = 2;
                }
                setDailyExampleImage();
                if (isChecked) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("type", "Temperature");
                        AnalyticsAgent.track("CardStyle_Set", jSONObject);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    MobclickAgent.onEvent(CardSettingsActivity.this, "daily_temp_check_true");
                } else {
                    MobclickAgent.onEvent(CardSettingsActivity.this, "daily_temp_check_false");
                }
            }
        });
        hourly_air_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackCheckedChange(buttonView, isChecked);
                if (!isChecked && hourly_wind_check.isChecked()) {
                    hourlyCardType = 1;
                } else if (isChecked && hourly_wind_check.isChecked()) {
                    hourlyCardType = 0;
                } else if (isChecked && !hourly_wind_check.isChecked()) {
                    hourlyCardType = 2;
                } else {
                    hourlyCardType = 3;
                }
                setHourlyExampleImage();
                if (isChecked) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("type", "HourlyAQI");
                        AnalyticsAgent.track("CardStyle_Set", jSONObject);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    MobclickAgent.onEvent(CardSettingsActivity.this, "hourly_air_check_true");
                } else {
                    MobclickAgent.onEvent(CardSettingsActivity.this, "hourly_air_check_false");
                }
            }
        });


        hourly_wind_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackCheckedChange(buttonView, isChecked);
                if (isChecked && hourly_air_check.isChecked()) {
                    hourlyCardType = 0;
                } else if (isChecked && !hourly_air_check.isChecked()) {
                    hourlyCardType = 1;
                } else if (!isChecked && !hourly_air_check.isChecked()){
                    hourlyCardType = 3;
                } else {
                    hourlyCardType = 2;
                }
                setHourlyExampleImage();
                if (isChecked) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("type", "StyleWind");
                        AnalyticsAgent.track("CardStyle_Set", jSONObject);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    MobclickAgent.onEvent(CardSettingsActivity.this, "hourly_wind_check_true");
                } else {
                    MobclickAgent.onEvent(CardSettingsActivity.this, "hourly_wind_check_false");
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取设置的值
     */
    private String getSettingValue() {
        String hourlyAirValue = "";
        String dailyAirValue = "";
        if (hourlyCardType == 0) {
            hourlyAirValue = "hourly_air:1,hourly_wind:1";
        } else if (hourlyCardType == 1) {
            hourlyAirValue = "hourly_air:0,hourly_wind:1";
        } else if (hourlyCardType == 2) {
            hourlyAirValue = "hourly_air:1,hourly_wind:0";
        } else if (hourlyCardType == 3) {
            hourlyAirValue = "hourly_air:0,hourly_wind:0";
        }
        hourlyAirValue += ",hourly_icon:0";

        if (dailyCardType == 0) {
            dailyAirValue = "daily_air:1,daily_temp:1";
        } else if (dailyCardType == 1) {
            dailyAirValue = "daily_air:0,daily_temp:1";
        } else if (dailyCardType == 2) {
            dailyAirValue = "daily_air:1,daily_temp:0";
        } else if (dailyCardType == 3) {
            dailyAirValue = "daily_air:0,daily_temp:0";
        }
        return hourlyAirValue + "," + dailyAirValue;
    }

    /**
     * A type outside 0 to 3 leaves the current image unchanged.
     */
    private void setDailyExampleImage() {
        if (dailyCardType == 0) {
            daily_example.setImageResource(R.drawable.daily_example0);
        } else if (dailyCardType == 1) {
            daily_example.setImageResource(R.drawable.daily_example1);
        } else if (dailyCardType == 2) {
            daily_example.setImageResource(R.drawable.daily_example2);
        } else if (dailyCardType == 3) {
            daily_example.setImageResource(R.drawable.daily_example3);
        }
    }

    private void setHourlyExampleImage() {
        if (hourlyCardType == 0) {
            hourly_example.setImageResource(R.drawable.hourly_example0);
        } else if (hourlyCardType == 1) {
            hourly_example.setImageResource(R.drawable.hourly_example1);
        } else if (hourlyCardType == 2) {
            hourly_example.setImageResource(R.drawable.hourly_example2);
        } else if (hourlyCardType == 3) {
            hourly_example.setImageResource(R.drawable.hourly_example3);
        }
    }
}
