/*
 * Base activity that the other screens here extend. It scales resources through PixelUtils unless
 * a subclass turns auto-resize off, and it records the dark-mode state into ResourceHelper on
 * create. It reports pause and resume to MobclickAgent and implements LoadingView with one shared
 * LoadingDialog. A Check set through setGlobalDialogBackAction can stop finish from closing the
 * activity.
 */
package com.alnenor.activity;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.check.Check;
import app.abtest.LoadingView;
import app.resource.ResourceHelper;

import com.alnenor.framework.view.LoadingDialog;
import com.alnenor.util.AppUtils;
import com.alnenor.util.PixelUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity implements LoadingView {

    public String TAG = this.getClass().getSimpleName();

    private Check mGlobalDialogBackAction;

    @Override
    public void finish() {
        // When a Check is set and its check() returns true, the finish request is dropped and the
        // activity stays open; with no Check, or when it returns false, it finishes normally.
        if (this.mGlobalDialogBackAction == null || !this.mGlobalDialogBackAction.check()) {
            super.finish();
        }
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so scaling reaches layouts, dimensions and drawables
        // alike; subclasses return false from isAutoResize to get the plain Resources.
        if (isAutoResize()) {
            return PixelUtils.adjustDensity(this, super.getResources());
        } else {
            return super.getResources();
        }

    }

    public boolean isAutoResize() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.INSTANCE.setDarkMode(AppUtils.isDarkMode(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passing null removes the veto, so later finish calls close the activity again.
     */
    public void setGlobalDialogBackAction(Check onBackAction) {
        this.mGlobalDialogBackAction = onBackAction;
    }

    @Override
    public void showLoading() {
        LoadingDialog.LoadingDialogManager.show(this);
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.LoadingDialogManager.dismiss();
    }
}
