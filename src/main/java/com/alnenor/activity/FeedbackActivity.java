/*
 * Hosts a web feedback page in a WebView. The page is loaded by POSTing user and device details,
 * in a query-string style body, to a support.qq.com address, pointing at one post when a post id
 * extra is given. File inputs on the page go through the WebChromeClient to a system content
 * chooser, with storage permission asked for first. onActivityResult turns the picked content Uri
 * into a file Uri and hands it back. One pending file callback is kept in uploadMessage, and the
 * back key walks the web history before closing the screen.
 */
package com.alnenor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.AppInitializer;
import app.permission.PermissionUtils;

import com.alnenor.entity.UserInfo;
import com.alnenor.util.AppUtils;
import com.alnenor.util.UriFileUtil;
import com.alnenor.util.NotificationPermissionDialogs;
import com.alnenor.util.LocationClient;
import com.alnenor.util.PermissionHelper;
import com.alnenor.util.StatusBarUtil;
import com.alnenor.util.SystemUtil;
import com.alnenor.util.UserManager;
import com.alnenor.utils.ToastUtils;
import com.alnenor.view.CommonToolbar;
import com.alnenor.view.PermissionTipsToast;

import java.io.File;

import org.json.JSONObject;

import tracking.ClickTracker;

public class FeedbackActivity extends BaseActivity {
    /**
     * Intent extra; when it is non-empty, "/post/<id>" is appended to the base URL, e.g. "42"
     * loads ".../post/42".
     */
    public static final String KEY_POST_ID = "post_id";
    private WebView webView;

    /**
     * Pending file-chooser callback. Opening a new chooser first answers the old one with null,
     * and every result path sets this back to null after answering, so the page always gets
     * exactly one reply.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code that onActivityResult matches to know the result belongs to the file chooser.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_txc);
        StatusBarUtil.setStatusBarGray(this);
        CommonToolbar commonToolbar = (CommonToolbar) findViewById(R.id.title_bar);
        commonToolbar.setOnEventListener(new CommonToolbar.ToolbarListener() {

            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history, reloading the previous page without cache, and closes
        // the screen only when there is no history. true is returned in both cases so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                WebSettings settings = webView.getSettings();
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void chooseFeedbackPic(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            intent.setType(fileChooserParams.getAcceptTypes()[0]);
        } else {
            intent.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @TargetApi(21)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage) return;
            // A cancelled chooser, missing data or a missing Uri all answer the page with null, so
            // it can open a chooser again.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result == null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            String filePath = UriFileUtil.INSTANCE.getFilePath(this, result);
            if (TextUtils.isEmpty(filePath)) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
                return;
            }
            Uri uri = Uri.fromFile(new File(filePath));
            uploadMessage.onReceiveValue(new Uri[]{uri});
            uploadMessage = null;
        }
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.txc_webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // With storage permission the chooser opens at once. Otherwise a tip toast is
                // shown while permission is requested and removed when the user answers; a denial
                // answers the page with null and shows a toast. Returning true tells the WebView
                // this client will answer the callback.
                if (PermissionHelper.getInstance(FeedbackActivity.this).hasStoragePermission()) {
                    chooseFeedbackPic(filePathCallback, fileChooserParams);
                } else {
                    PermissionTipsToast.Companion.getInstance().showPermissionTips(FeedbackActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    PermissionUtils.builderForActivity(FeedbackActivity.this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request((granted, grantedPermissions, deniedPermissions) -> {
                        PermissionTipsToast.Companion.getInstance().animateOutTips(FeedbackActivity.this);
                        if (granted) {
                            chooseFeedbackPic(filePathCallback, fileChooserParams);
                        } else {
                            filePathCallback.onReceiveValue(null);
                            ToastUtils.INSTANCE.showToast(FeedbackActivity.this, R.string.no_permission_tips);
                        }
                    });
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                ClickTracker.trackProgress(this, webView, progress);
                super.onProgressChanged(webView, progress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The result of the super call is ignored; the return values below decide.
                super.shouldOverrideUrlLoading(view, url);

                if (url == null) {
                    return false;
                }
                try {
                    if (url.startsWith("weixin://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    ToastUtils.INSTANCE.showToast(FeedbackActivity.this, R.string.no_install_wei_chat);
                    return true;
                }
                ClickTracker.trackUrlLoad(view, url);
                return false;
            }
        });

        String baseUrl = "https://support.qq.com/embed/phone/PRODUCT_ID";
        if (getIntent() != null) {
            String postId = getIntent().getStringExtra(KEY_POST_ID);
            if (!TextUtils.isEmpty(postId)) {
                baseUrl = baseUrl + "/post/" + postId;
            }
        }
        UserInfo userInfo = UserManager.getInstance().userInfo;
        String uuid = AppUtils.getDeviceId(getApplicationContext());
        // Defaults for a user who is not logged in: device id, a fixed nickname, a default logo
        // and an empty token. User info replaces all four when present.
        String nickName = "匿名用户";
        String userAvatar = "https://app.example/imgs/logo.png";

        String token = "";
        if (null != userInfo) {
            uuid = userInfo.uuid;
            nickName = userInfo.name;
            userAvatar = userInfo.avatar;
            token = userInfo.token;
        }

        // payload is the text between the first and the last dot. For "aaa.bbb.ccc", first is 3
        // and last is 7, and 4 < 7 gives "bbb". "a.b" has one dot, so 2 < 1 fails and payload
        // stays "". ".x." fails because first must be above 0.
        int pointIndex = token.indexOf(".");
        int last = token.lastIndexOf(".");
        String payload = "";
        if (pointIndex > 0 && last > 0 && (pointIndex + 1) < last) {
            payload = token.substring(pointIndex + 1, last);
        }
        String param = "nickname=" + nickName + "&avatar=" + userAvatar + "&openid=" + uuid;
        String clientInfo = Build.MODEL;
        String clientVersion = AppUtils.getAppVersionName();
        String os = "android";
        String osVersion = SystemUtil.INSTANCE.getOsVersion();
        String netType = SystemUtil.INSTANCE.getNetworkType(getApplicationContext());
        String imei = AppUtils.getDeviceId(getApplicationContext());
        JSONObject customInfo = new JSONObject();

        // The keys are filled in order, so an exception stops at that key and leaves the later
        // ones out. If reading the location throws, lat and payload are missing, but the page
        // still loads with the rest.
        try {
            customInfo.put("regid", NotificationPermissionDialogs.getDiffKey(AppInitializer.getContext()));
            customInfo.put("brand", SystemUtil.INSTANCE.getManufacturer());
            customInfo.put("lon", LocationClient.getInstance().currentLocation.getLatLng().longitude);
            customInfo.put("lat", LocationClient.getInstance().currentLocation.getLatLng().latitude);
            customInfo.put("payload", payload);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String postData = param + "&clientInfo=" + clientInfo + "&clientVersion=" + clientVersion + "&os=" + os + "&osVersion=" + osVersion + "&netType=" + netType + "&imei=" + imei + "&customInfo=" + customInfo.toString();

        // postUrl sends the body as a POST request, with bytes in the platform default charset,
        // which is UTF-8 on Android.
        webView.postUrl(baseUrl, postData.getBytes());
    }
}
