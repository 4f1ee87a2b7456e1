/*
 * Builds a widget settings menu that lists only the widget types that currently have placed
 * instances. onCreate applies the gray status bar, inflates the layout and sets the title. It then
 * asks AppWidgetManager for the instance ids of four providers: 4x1, 4x2, two-location and big
 * text. Each provider with at least one id gets its row made visible and a click handler that logs
 * the click, opens that type's settings activity and finishes this screen. The title bar's left
 * button only logs the click and closes.
 */
package com.alnenor.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnenor.util.StatusBarUtil;
import com.alnenor.widget.AppWidgetBigText;
import com.alnenor.widget.AppWidget_2Locaiton;
import com.alnenor.widget.AppWidget_4x1;
import com.alnenor.widget.AppWidget_4x2;

import tracking.ClickTracker;

public class WidgetSettingListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarGray(WidgetSettingListActivity.this);
        setContentView(R.layout.widget_setting_list_activity);
        ((TextView) findViewById(R.id.common_titlebar_textview)).setText(getString(R.string.set_widget_activity));
        // getAppWidgetIds lists the ids of existing instances of one provider, so an empty array
        // means no widget of that kind exists right now.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetSettingListActivity.this);
        int[] widgets1 = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_4x1.class));
        int[] widgets2 = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_4x2.class));
        int[] widgets3 = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidget_2Locaiton.class));
        int[] widgets4 = appWidgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), AppWidgetBigText.class));
        // Both the null and length checks must pass. With zero instances the row is left untouched
        // and keeps the visibility the layout gives it.
        if (widgets1 != null && widgets1.length > 0) {
            findViewById(R.id.widget_set_x1).setVisibility(View.VISIBLE);
            // The row is looked up by id a second time rather than reused; both calls return the
            // same view.
            findViewById(R.id.widget_set_x1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    startActivity(new Intent(WidgetSettingListActivity.this, Widget4X1SettingActivity.class));
                    // Finishing after startActivity drops this list from the back stack, so
                    // pressing back in the settings screen skips past it.
                    finish();
                }
            });
        }
        if (widgets2 != null && widgets2.length > 0) {
            findViewById(R.id.widget_set_x2).setVisibility(View.VISIBLE);
            findViewById(R.id.widget_set_x2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    startActivity(new Intent(WidgetSettingListActivity.this, Widget4X2SettingActivity.class));
                    finish();
                }
            });
        }
        if (widgets3 != null && widgets3.length > 0) {
            findViewById(R.id.widget_set_2Location).setVisibility(View.VISIBLE);
            findViewById(R.id.widget_set_2Location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    startActivity(new Intent(WidgetSettingListActivity.this, Widget2LocaitonSettingActivity.class));
                    finish();
                }
            });
        }
        if (widgets4 != null && widgets4.length > 0) {
            findViewById(R.id.widget_set_bigtext).setVisibility(View.VISIBLE);
            findViewById(R.id.widget_set_bigtext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    startActivity(new Intent(WidgetSettingListActivity.this, WidgetBigTextSettingActivity.class));
                    finish();
                }
            });
        }

        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without opening anything; as with the rows, the tap is logged first.
                ClickTracker.trackClick(v);
                finish();
            }
        });
    }
}
