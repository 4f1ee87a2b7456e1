package com.alnenor.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alnenor.bean.WeatherAlert;
import com.alnenor.popwindow.AlertShareHelper;
import com.alnenor.util.PageTimer;
import com.alnenor.util.PermissionHelper;
import com.alnenor.util.StatusBarHelper;
import com.alnenor.utils.ToastHelper;
import com.alnenor.view.AlertImageView;
import com.alnenor.view.PermissionTipsToast;
import com.umeng.analytics.MobclickAgent;

import app.AppInitializer;

import app.permission.PermissionUtils;

import tracking.ClickTracker;

/**
 * Shows one weather alert passed in the launching intent under the key "weatherAlert".
 */
public class AlertActivity extends BaseActivity {
    private PageTimer pageVisit = new PageTimer("AlertPage");
    private WeatherAlert weatherAlert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_detail);
        StatusBarHelper.setup(this);

        // The listeners read weatherAlert only when clicked, so registering them before the field
        // is assigned below is fine.
        findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // The guard stops a repeated tap from calling finish and the slide transition a
                // second time.
                if (!AlertActivity.this.isFinishing()) {
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                }
            }
        });
        findViewById(R.id.share_alert_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                MobclickAgent.onEvent(AlertActivity.this, "shareAlertButton");
                // The alert's title is written into its location field before it is shared.
                weatherAlert.setLocation(weatherAlert.getTitle());
                PermissionHelper permissionHelper = PermissionHelper.getInstance(AlertActivity.this);
                if (permissionHelper.hasStoragePermission()) {
                    new AlertShareHelper(AlertActivity.this).shareAlert(weatherAlert);
                } else {
                    // The tip stays visible while the system dialog is open and is dismissed in
                    // the callback whatever the result.
                    PermissionTipsToast.Companion.getInstance().showPermissionTips(AlertActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionUtils.builderForActivity(AlertActivity.this)
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request((allGranted, grantedList, deniedList) -> {
                                PermissionTipsToast.Companion.getInstance().animateOutTips(AlertActivity.this);
                                if (allGranted) {
                                    new AlertShareHelper(AlertActivity.this).shareAlert(weatherAlert);
                                } else {
                                    ToastHelper.INSTANCE.show(AppInitializer.getAppContext(),
                                            R.string.no_permission_tips);
                                }
                            });
                }
            }
        });

        // A missing or null extra makes the getWholeName call below throw.
        weatherAlert = (WeatherAlert) getIntent().getSerializableExtra("weatherAlert");
        ((AlertImageView) findViewById(R.id.alert_icon)).setData(weatherAlert);
        ((TextView) findViewById(R.id.common_titlebar_textview)).setText(R.string.warning_information);
        ((TextView) findViewById(R.id.alert_name)).setText(" - " + weatherAlert.getWholeName(this) + " - ");
        ((TextView) findViewById(R.id.alert_content)).setText(weatherAlert.getDescription());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed so the exit uses the same slide animation as the title bar
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!AlertActivity.this.isFinishing()) {
                finish();
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so every visible period is closed.
        pageVisit.onPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisit.onPageStart();
    }
}
