/*
 * Asks the user to grant location permission. One button closes the popup and the other opens this
 * app's system settings page; each choice and each display is reported to analytics.
 */
package com.alnenor.popwindow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.AppInitializer;

import analytics.CommonEventTrack;

import tracking.ClickTracker;

import com.alnenor.huawei.R;

public class SetPermissionDialog extends DialogFragment {

    private View mView;

    private void initView() {
        mView.findViewById(R.id.button_banner_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dismiss();
                CommonEventTrack.INSTANCE.trackLocationPermissionPopupClick("close");
            }
        });
        mView.findViewById(R.id.button_banner_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                CommonEventTrack.INSTANCE.trackLocationPermissionPopupClick("setting");
                dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI names this app, so settings open on its own details screen;
                // request code 1 routes any result back through this fragment's activity-result
                // callback.
                Uri uri = Uri.fromParts("package", AppInitializer.getContext().getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 1);
            }
        });
    }

    //创建弹出的视图
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Title removal comes before the dialog's content is set, and the transparent background
        // leaves only the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_set_permission, container);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, not just the first display, so a popup that resumes again is
        // counted again.
        CommonEventTrack.INSTANCE.trackLocationPermissionPopupShow();
    }
}
