/*
 * A settings screen with one toggle that chooses the home page type, stored in PreferenceStore
 * under "home_type", and resets the related tip preferences. Every change is also reported to
 * MobclickAgent. Both the title-bar back button and the back key go through finishActivity, so the
 * caller always gets RESULT_OK.
 */
package com.alnenor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnenor.util.PreferenceStore;
import com.alnenor.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import tracking.ClickTracker;

public class HomePageSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page_settings);
        StatusBarUtil.setStatusBarGray(this);
        TextView textView = (TextView) findViewById(R.id.common_titlebar_textview);
        // Reads the title through the overridden getResources, so it comes from the same scaled
        // resources as the rest of the screen.
        textView.setText(getResources().getString(R.string.homepage_set_title));
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                finishActivity();
            }
        });
        // home_type (kept in PreferenceStore, where WeatherActivity reads it) defaults to 1, and the
        // toggle is checked only for 2.
        int homeStatus = PreferenceStore.getInstance().get("home_type", 1);
        ToggleButton toggleButton = (ToggleButton) findViewById(R.id.home_page_toggle);
        // The checked state is set before the listener is attached, so showing the stored value
        // writes no preference and sends no event.
        toggleButton.setChecked(homeStatus == 2);
        // Runs once for each change of the toggle after the screen is set up.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackToggle(buttonView, isChecked);
                // Checked stores 2 and both tip preferences in one putAll. Unchecked stores 1
                // and only map_home_tip, leaving map_toast as it was.
                if (isChecked){
                    PreferenceStore.getInstance().put("home_type", 2);
                    // Capacity 2 matches the two entries written together.
                    Map<String,Object> values = new HashMap<>(2);
                    values.put("map_toast", 6);
                    values.put("map_home_tip", 81);
                    PreferenceStore.getInstance().putAll(values);
                    // The two branches send different events, "setMapHome" and "setWeatherHome",
                    // so analytics can tell the two choices apart.
                    MobclickAgent.onEvent(HomePageSettingsActivity.this, "setMapHome");
                } else {
                    PreferenceStore.getInstance().put("home_type", 1);
                    PreferenceStore.getInstance().putInt("map_home_tip", 80);
                    MobclickAgent.onEvent(HomePageSettingsActivity.this, "setWeatherHome");
                }
            }
        });
    }

    /**
     * RESULT_OK is set whether or not the toggle was changed, so the caller cannot tell from the
     * result alone that nothing changed.
     */
    private void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it also sets RESULT_OK before finishing, instead of the default
        // cancel result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
