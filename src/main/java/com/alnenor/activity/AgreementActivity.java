/*
 * Shows a web page under a title bar, with both the URL and the title supplied as intent extras by
 * startIntent. When either extra is missing or empty, onCreate falls back to
 * UrlConfig.vipProtocolUrl() or to the agreement string. Navigation inside the page is handled by
 * ExternalUrlWebViewClient. The back key steps through the page history before it closes the
 * screen.
 */
package com.alnenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.alnenor.util.StatusBarUtil;
import com.alnenor.view.CWebView;

import app.common.UrlConfig;

import tracking.ClickTracker;

import webview.ExternalUrlWebViewClient;

public class AgreementActivity extends BaseActivity {
    private CWebView webView;
    /**
     * These extra keys are written by startIntent and read back in onCreate, so both sides must
     * use the same constants.
     */
    private static String URL = "url";
    private static String TITLE = "title";

    /**
     * A null or empty url or title is accepted here and replaced by a default in onCreate.
     */
    public static void startIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help);
        StatusBarUtil.setStatusBarGray(this);
        TextView tvTitle = findViewById(R.id.common_titlebar_textview);
        // The help layout is reused for this screen, and its feedback section is hidden.
        findViewById(R.id.cl_feed_back).setVisibility(View.GONE);

        View leftActionView = findViewById(R.id.common_titlebar_leftbutton);
        leftActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {ClickTracker.trackViewClick(v);
                AgreementActivity.this.finish();
                AgreementActivity.this.overridePendingTransition(R.anim.slide_vacant,R.anim.slide_out_to_right);
            }
        });
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        String title = intent.getStringExtra(TITLE);

        webView = findViewById(R.id.help_webview);
        // A null or empty url falls back to the VIP protocol page, so the web view always has an
        // address to load.
        if(url == null || TextUtils.isEmpty(url)){
            url = UrlConfig.vipProtocolUrl();
        }
        // The title falls back to the agreement string in the same way when the extra is null or
        // empty.
        if(title == null || TextUtils.isEmpty(title)){
            tvTitle.setText(getResources().getString(R.string.agreement));
        }else {
            tvTitle.setText(title);
        }

        ClickTracker.loadUrl(webView, url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new ExternalUrlWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back first pops the web history, and the screen closes with the slide-out animation
            // only when no history remains. Both branches return true, so the default back action
            // never runs.
            if(webView.canGoBack()){
                webView.goBack();
            }else {
                finish();
                AgreementActivity.this.overridePendingTransition(R.anim.slide_vacant,R.anim.slide_out_to_right);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
