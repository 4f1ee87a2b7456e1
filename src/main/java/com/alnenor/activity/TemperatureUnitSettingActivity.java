/*
 * Lets the user pick Celsius or Fahrenheit, storing the choice under "temperature_unit" as "0" or
 * "1" and copying it into AppInitializer.temperatureUnit. onCreate shows the check mark for the
 * stored unit. Each row click saves the unit, updates the in-memory value and sends a "Unit_Set"
 * analytics event, but only when that unit was not already checked. Both exits, the title button
 * and the hardware back key, go through finishActivity. It requests fresh data, broadcasts a
 * widget update and returns RESULT_OK whether or not the unit changed.
 */
package com.alnenor.activity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import analytics.AnalyticsAgent;

import com.alnenor.entity.AppStatus;
import com.alnenor.repo.ForecastDataRepo;
import com.alnenor.util.StatusBarHelper;

import app.AppInitializer;

import org.json.JSONException;
import org.json.JSONObject;

import dao.AppStatusDao;

import com.alnenor.cache.CacheManager;

import tracking.ClickTracker;

public class TemperatureUnitSettingActivity extends BaseActivity {
    /**
     * Created with the field, so it is ready before onCreate reads the stored unit.
     */
    private AppStatusDao appStatusDao = new AppStatusDao();

    private View celsius_checked;
    private View fahrenheit_checked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.temperature_unit_settings);
		StatusBarHelper.initStatusBar(this);
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        finishActivity();
                    }
                });
        TextView title = (TextView) this
                .findViewById(R.id.common_titlebar_textview);
        title.setText(getString(R.string.temperature_unit));
        celsius_checked = findViewById(R.id.celsius_checked);
        fahrenheit_checked = findViewById(R.id.fahrenheit_checked);
        // Only the exact string "1" selects Fahrenheit; a missing record, a null value or any
        // other string falls back to Celsius.
        AppStatus unit = appStatusDao.getStatus("temperature_unit");
        if (unit != null && unit.getValue() != null) {
            if (TextUtils.equals(unit.getValue(), "1")) {
                fahrenheit_checked.setVisibility(View.VISIBLE);
            } else {
                celsius_checked.setVisibility(View.VISIBLE);
            }
        } else {
            celsius_checked.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.celsius_item).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        // The check mark's visibility serves as the current-selection flag, so
                        // tapping the unit already chosen saves nothing and sends no event.
                        if (celsius_checked.getVisibility() != View.VISIBLE) {
                            celsius_checked.setVisibility(View.VISIBLE);
                            // GONE rather than INVISIBLE, so the hidden mark gives up its layout
                            // space.
                            fahrenheit_checked.setVisibility(View.GONE);
                            appStatusDao
                                    .save("temperature_unit", "0");
                            AppInitializer.temperatureUnit = 0;
                            JSONObject jsonObject = new JSONObject();
                            // A JSONException only prints its stack trace; the event is still
                            // sent, possibly without the "type" field.
                            try {
                                jsonObject.put("type", "Celsius");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AnalyticsAgent.trackEvent("Unit_Set",
                                    jsonObject);
                        }
                    }
                });
        findViewById(R.id.fahrenheit_item).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackViewClick(v);
                        if (fahrenheit_checked.getVisibility() != View.VISIBLE) {
                            fahrenheit_checked.setVisibility(View.VISIBLE);
                            celsius_checked.setVisibility(View.GONE);
                            appStatusDao
                                    .save("temperature_unit", "1");
                            AppInitializer.temperatureUnit = 1;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("type", "Fahrenheit");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AnalyticsAgent.trackEvent("Unit_Set",
                                    jsonObject);
                        }
                    }
                });
    }

    private void finishActivity() {
        // These refresh steps run on every exit, even when the unit was not changed, and they come
        // before setResult and finish.
        ForecastDataRepo.Companion.getInstance().requestCurrentLocation(true);
        sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        CacheManager.getInstance().setRequestTime(1L);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends it through finishActivity, so the default back handling
        // does not skip the refresh steps or RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

}
