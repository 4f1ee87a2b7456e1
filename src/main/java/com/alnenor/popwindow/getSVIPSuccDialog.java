/*
 * Congratulates the user on gaining SVIP for a number of days. When showButton is set, it also
 * offers going to the VIP center or opening the invitation dialog. Constructors that take a
 * duration clear lastEventTime and ask the user center to refresh user info when the dialog is
 * constructed, not when it is shown. Duration and button flag are saved to and restored from
 * instance state, since recreation uses the no-argument constructor.
 */
package com.alnenor.popwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.AppInitializer;

import tracking.ClickTracker;

import com.alnenor.container.vipcenter.VipCenterHelper;
import com.alnenor.huawei.R;
import com.alnenor.service.UserCenterService;
import com.alnenor.util.ScreenUtils;
import com.alnenor.util.UserManager;

public class getSVIPSuccDialog extends DialogFragment {


    private View mView;
    private int vipDuration;
    private boolean showButton;

    /**
     * Recreation path; the duration stays 0 and the buttons stay hidden until saved state restores
     * them.
     */
    public getSVIPSuccDialog() {
        super();
    }

    public getSVIPSuccDialog(int vipduration, boolean show) {
        super();
        showButton = show;
        vipDuration = vipduration;
        AppInitializer.lastEventTime = -1L;
        UserCenterService.getInstance().refreshUserInfo();
    }

    /**
     * Same as the two-argument form with the buttons shown.
     */
    public getSVIPSuccDialog(int vipduration) {
        super();
        vipDuration = vipduration;
        showButton = true;
        AppInitializer.lastEventTime = -1L;
        UserCenterService.getInstance().refreshUserInfo();
    }


    private void initView() {
        mView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dismiss();
            }
        });
        if (showButton) {
            View tvGoVip = mView.findViewById(R.id.tv_go_vip);
            tvGoVip.setVisibility(View.VISIBLE);
            tvGoVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    VipCenterHelper helper = VipCenterHelper.INSTANCE;
                    // Skips starting the VIP center when the current activity already is one, so a
                    // second copy is not opened.
                    if (!helper.isVipCenterActivity(requireActivity())) {
                        helper.startVipCenter(requireActivity(), "", "", false, 0);
                    }
                    dismiss();
                }
            });
            View tvShareCode = mView.findViewById(R.id.tv_share_code);
            tvShareCode.setVisibility(View.VISIBLE);
            tvShareCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackClick(v);
                    // With a non-empty login account, the invitation dialog opens tagged
                    // "SVIPSuccDialog"; otherwise only the login-synced flag is set. Either way
                    // this dialog then closes.
                    if (!TextUtils.isEmpty(UserManager.getInstance().getLoginAccount()))
                        new InvitationLinkDialog("SVIPSuccDialog").show(getActivity().getSupportFragmentManager(), "");
                    else {
                        UserManager.getInstance().setLoginSynced(true);
                    }
                    dismiss();

                }
            });
        }
        ((TextView) mView.findViewById(R.id.tv_get_vip_day)).setText(Html.fromHtml("获得<font color=\"#FFA41B\">超级会员</font>" + vipDuration + "天"));
    }

    //创建弹出的视图
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Saved values override the constructor fields, and the current field value is the
        // fallback when a key is absent.
        if (savedInstanceState != null) {
            vipDuration = savedInstanceState.getInt("vipDuration", vipDuration);
            showButton = savedInstanceState.getBoolean("showButton", showButton);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_input_code_succ, container);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreateView.
        outState.putInt("vipDuration", vipDuration);
        outState.putBoolean("showButton", showButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full screen width and safe height, applied on each resume.
        getDialog().getWindow().setLayout(
                ScreenUtils.getScreenWidth(this.getContext()),
                ScreenUtils.getSafeScreenHeight(this.getContext()));

    }


}
