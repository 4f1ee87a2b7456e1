/*
 * Reports the outcome of an invitation share with one of two layouts, both closed by a single
 * button. Success shows the user's SVIP expiry date; failure shows no date. The flag travels in
 * the fragment arguments, so it survives recreation, and creating the dialog resets the app-wide
 * lastEventTime to -1.
 */
package com.alnenor.popwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.AppInitializer;

import tracking.ClickTracker;

import com.alnenor.huawei.R;
import com.alnenor.util.ScreenUtils;
import com.alnenor.util.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareSuccDialog extends DialogFragment {


    private View mView;
    private boolean isSuccess;

    /**
     * Use this instead of the constructor, because the framework keeps the arguments when it
     * recreates the fragment.
     */
    public static ShareSuccDialog newInstance(boolean isSuccess) {
        Bundle args = new Bundle();
        args.putBoolean("isSuccess", isSuccess);

        ShareSuccDialog fragment = new ShareSuccDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            isSuccess = getArguments().getBoolean("isSuccess");
        // Cleared on every creation, including recreation after a configuration change.
        AppInitializer.lastEventTime = -1L;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isSuccess) {
            mView = inflater.inflate(R.layout.share_invitation_success_layout, container);
            // svip_expired_at is in seconds, so it is multiplied by 1000 for Date; the long
            // literal keeps the multiplication in long arithmetic. The format uses the device's
            // default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            ((TextView) mView.findViewById(R.id.vip_time)).setText(sdf.format(new Date(UserManager.getInstance().userInfo.svip_expired_at * 1000L)));
        } else
            mView = inflater.inflate(R.layout.share_invitation_unsuccess_layout, container);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dismiss();
            }
        });
        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The window is sized to screen width and safe height on each resume, after it exists.
        getDialog().getWindow().setLayout(
                ScreenUtils.getScreenWidth(this.getContext()),
                ScreenUtils.getSafeScreenHeight(this.getContext()));

    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ex) {

        }
    }
}
