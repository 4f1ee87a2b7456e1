/*
 * Shows either the privacy policy or the service agreement in a WebView, with the page and title
 * chosen by the privacy_type intent extra. The title-bar button and the back key both close the
 * screen with the same slide-out animation.
 */
package com.alnenor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.UrlConfig;

import com.alnenor.util.StatusBarUtil;

import tracking.ClickTracker;

public class PrivacyActivity extends AppCompatActivity {
    public String title;

    public String privacyUrl;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.privacy);
        StatusBarUtil.setStatusBarGray(this);

        // Defaults to 0 when the extra is missing. Types 0 and 1 load the same privacy URL under
        // different titles, and 2 loads the service agreement. Any other value leaves title and
        // privacyUrl null.
        int privacyType = this.getIntent().getIntExtra("privacy_type", 0);
        switch (privacyType) {
            case 0 :
                title = this.getString(R.string.privacy_title);
                privacyUrl = UrlConfig.privacyPageUrl;
                break;

            case 1 :
                title = this.getString(R.string.only_privacy_title);
                privacyUrl = UrlConfig.privacyPageUrl;
                break;
            case 2:
                title = this.getString(R.string.service_title);
                privacyUrl = UrlConfig.serviceAgreementUrl();
                break;
        }
        ((TextView)this.findViewById(R.id.common_titlebar_textview)).setText(title);

        this.findViewById(R.id.common_titlebar_leftbutton).setOnClickListener(new View.OnClickListener() 
            {

                @Override
                public void onClick(View v) 
                {
                	ClickTracker.trackViewClick(v);
                	PrivacyActivity.this.finish();
                    // slide_vacant is used for the screen underneath and slide_out_to_right for
                    // this one.
                    PrivacyActivity.this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
                }

            });
        
        WebView mWebView = (WebView) findViewById(R.id.privacy_webview);
        // The URL is loaded through ClickTracker.loadUrl rather than directly on the WebView.
        ClickTracker.loadUrl(mWebView,privacyUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Returning true stops the default back handling from running after the custom finish
        	// and animation.
        	this.finish();
            this.overridePendingTransition(R.anim.slide_vacant, R.anim.slide_out_to_right);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
