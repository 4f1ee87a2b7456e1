/*
 * Shows the about screen: it fills the title bar and a formatted version line, then wires each
 * tappable view to a single action. These actions close the screen, open PrivacyActivity with a
 * privacy_type extra, hand a web URL to the system through an ACTION_VIEW intent, show or hide a
 * QR-code image, or open a page in AdWebviewActivity. Every click handler reports its view to
 * ClickTracker before doing anything else. Leaving through the title-bar button or the back key
 * plays the same slide-out-to-right exit animation.
 */
package com.alnenor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alnenor.util.StatusBarUtil;
import com.alnenor.utils.ResourceUtil;

import tracking.ClickTracker;

public class AboutActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        StatusBarUtil.setStatusBarGray(this);
        TextView tvTitle = findViewById(R.id.common_titlebar_textview);
        tvTitle.setText(getResources().getString(R.string.about_title));
        View leftActionView = findViewById(R.id.common_titlebar_leftbutton);
        // finish() is called first so that the following overridePendingTransition applies its
        // slide-out animation to this closing activity.
        leftActionView.setOnClickListener((view) -> { ClickTracker.trackViewClick(view);
            AboutActivity.this.finish();
            AboutActivity.this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
        });

        String versionName = "7.54.0";
        // The version text fills the placeholder of the version_name format string.
        String versionTip = String.format(getString(R.string.version_name), versionName);
        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(versionTip);

        findViewById(R.id.privacy_tip).setOnClickListener((view) -> { ClickTracker.trackViewClick(view);
            Intent i = new Intent(AboutActivity.this, PrivacyActivity.class);
            // The two privacy handlers differ only in this extra (1 here, 2 for sever_tip), so one
            // PrivacyActivity class is opened for both entries.
            i.putExtra("privacy_type", 1);
            startActivity(i);
            AboutActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant);
        });
        findViewById(R.id.sever_tip).setOnClickListener((view) -> { ClickTracker.trackViewClick(view);
            Intent i = new Intent(AboutActivity.this, PrivacyActivity.class);
            i.putExtra("privacy_type", 2);
            startActivity(i);
            AboutActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant);
        });


        findViewById(R.id.view_weibo).setOnClickListener((view) -> { ClickTracker.trackViewClick(view);
            Intent intent = new Intent();
            // No target class is set, so the system chooses which installed app views the URL.
            intent.setAction("android.intent.action.VIEW");
            Uri weibo_url = Uri.parse("https://m.weibo.cn/u/1000000001");
            intent.setData(weibo_url);
            startActivity(intent);
        });
        // The QR image is shared by two handlers: tapping tv_weixin makes it visible, and tapping
        // the image itself hides it again. It is declared final so that both lambdas can capture
        // it.
        final View wechat_view = findViewById(R.id.iv_qr_code);
        wechat_view.setOnClickListener((view) -> { ClickTracker.trackViewClick(view);
            wechat_view.setVisibility(View.GONE);
        });
        findViewById(R.id.tv_weixin).setOnClickListener((view) -> { ClickTracker.trackViewClick(view);
            wechat_view.setVisibility(View.VISIBLE);
        });
        // 加入我们
        findViewById(R.id.tv_join_us).setOnClickListener((view) -> { ClickTracker.trackViewClick(view);
            // This page is the only one here that passes the app name as the title; the other two
            // AdWebviewActivity pages pass an empty title.
            AdWebviewActivity.start(this, "https://weather-app.example/jobs/", Boolean.FALSE, ResourceUtil.INSTANCE.getString(R.string.app_name));

        });
        findViewById(R.id.tvModelDetail).setOnClickListener((view) -> {ClickTracker.trackViewClick(view);
            AdWebviewActivity.start(this, "https://model.weather-app.example/", Boolean.FALSE,"");

        });
        findViewById(R.id.tvDataDes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackViewClick(view);
                AdWebviewActivity.start(AboutActivity.this,
                        "https://cdn.weather-app.example/pages/weather/agreement/thirdparty/zh-cn/thirdparty-cooperation-data-source.html",
                        Boolean.FALSE,"");

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepting back gives the same exit animation as the title-bar button. Returning true
        // stops the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AboutActivity.this.finish();
            AboutActivity.this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
