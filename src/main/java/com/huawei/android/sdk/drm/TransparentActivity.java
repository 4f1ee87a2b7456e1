/*
 * Shows an invisible, floating activity that hands a check off to the market app named by
 * DrmChecker and reports the outcome back to DrmChecker. onCreate makes the window transparent,
 * then starts the market's ThirdApiActivity for a result only if that package both exposes the
 * transparent action and is installed; otherwise it calls DrmChecker.onCheckFailed and finishes.
 * onActivityResult clears the pending flag on request 1 with result 10000, and reports failure for
 * anything else, then finishes.
 */
package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.util.List;

import tracking.ClickTracker;

public class TransparentActivity extends Activity {

    private static void enableTransparency(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS
        activity.getWindow().setFlags(67108864, 67108864);
        setWindowFloating(activity, Boolean.valueOf(true));
    }

    private boolean hasTransparentActivity() {
        // Fails early when DrmChecker has no activity or market package, since both are needed to
        // build and resolve the intent.
        if (DrmChecker.getActivity() == null || DrmChecker.getMarketPackage() == null) {
            Log.e("TransparentActivity", "findTransparentAction activity sActivity is null");
            return false;
        }
        Intent intent = new Intent("com.huawei.appmarket.intent.action.TRANSPARENT_ACTIVITY");
        intent.setPackage(DrmChecker.getMarketPackage());
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities accepting the default
        // category are returned.
        List<ResolveInfo> ls = DrmChecker.getActivity().getApplicationContext().getPackageManager().queryIntentActivities(intent, 65536);
        if (ls != null) {
            for (ResolveInfo app : ls) {
                if (DrmChecker.getMarketPackage().equals(app.activityInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Calls Window.setHwFloating reflectively; it only exists on Huawei builds.
    private static boolean setWindowFloating(Activity activity, Boolean isMaxFloat) {
        boolean ret = false;
        Window wd = activity.getWindow();
        try {
            // A missing setHwFloating arrives as the NoSuchMethodException rethrown by HwInvoke
            // and is caught below, leaving ret false; errors inside the call are only logged by
            // HwInvoke, so ret still becomes true.
            HwInvoke.invokeMethod(wd.getClass(), wd, "setHwFloating", new Class[]{Boolean.TYPE}, new Object[]{isMaxFloat});
            ret = true;
        } catch (Exception e) {
            Log.e("TransparentActivity", "Exception");
        }
        return ret;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        try {
            // Only whether NameNotFoundException is thrown matters; the returned info is
            // discarded.
            context.getPackageManager().getApplicationInfo(packageName, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TransparentActivity", "check Exception");
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to ClickTracker before normal dispatch.
        ClickTracker.recordTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        Log.i("TransparentActivity", "TransparentActivity onCreate reqCode:" + reqCode + " ,resCode:" + resCode);
        // Request code 1 is the one used in onCreate; any other code, or any result besides 10000,
        // counts as a failed check.
        if (reqCode == 1 && resCode == 10000) {
            Log.i("TransparentActivity", "start activity sucess");
            DrmChecker.setCheckPending(false);
        } else {
            DrmChecker.onCheckFailed();
        }
        // Finishes on every result so the invisible activity does not stay in front.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("TransparentActivity", "TransparentActivity onCreate");
        enableTransparency(this);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, which
        // Android enforces by throwing.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setContentView(view);
        if (hasTransparentActivity()) {
            try {
                Intent intent = new Intent();
                intent.setAction("com.huawei.appmarket.intent.action.TRANSPARENT_ACTIVITY");
                intent.setClassName(DrmChecker.getMarketPackage(), "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity");
                if (isPackageInstalled(getApplicationContext(), DrmChecker.getMarketPackage())) {
                    startActivityForResult(intent, 1);
                } else {
                    Log.e("TransparentActivity", "check apk not exist");
                    DrmChecker.onCheckFailed();
                    finish();
                }
            } catch (ActivityNotFoundException e) {
                Log.e("TransparentActivity", "START_PROCESS_ACTION ActivityNotFoundException!");
            }
        } else {
            Log.i("TransparentActivity", "check action not exist");
            DrmChecker.onCheckFailed();
            finish();
        }
    }
}
