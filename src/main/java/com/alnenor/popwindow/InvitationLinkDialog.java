/*
 * Shows the user's invite text with its bracketed code highlighted, copies that text to the
 * clipboard and offers sharing to three platforms. A click sets sharePlatform and then dismisses.
 * onDismiss then reports one analytics event whose share_channel is the last platform chosen, or
 * "Click" when the dialog closes without sharing. The page_name field is set only by the
 * one-argument constructor.
 */
package com.alnenor.popwindow;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.AppInitializer;

import tracking.ClickTracker;

import analytics.EventReporter;

import com.alnenor.huawei.R;
import com.alnenor.util.ClipboardHelper;
import com.alnenor.util.FontUtil;
import com.alnenor.util.ScreenUtils;
import com.alnenor.util.SystemUtil;
import com.alnenor.util.UserManager;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationLinkDialog extends DialogFragment implements View.OnClickListener {


    private View mView;
    private TextView tv_invitationa_link;
    private String sharePlatform = "Click";
    private JSONObject huoshan = new JSONObject();

    public InvitationLinkDialog(String fromIntro) {
        super();
        try {
            huoshan.put("page_name", fromIntro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when the framework recreates the fragment; the reported event then carries no
     * page_name.
     */
    public InvitationLinkDialog() {
    }

    /**
     * Runs once per dismissal; a JSON failure is only printed, and the event is still reported.
     */
    private void huoshanEvent() {
        try {
            huoshan.put("share_channel", sharePlatform);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent("InviteSVIP_Click", huoshan);
    }

    private void initView() {
        tv_invitationa_link = mView.findViewById(R.id.tv_invitationa_link);
        mView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                dismiss();
            }
        });
        try {
            String inviteText = UserManager.getInstance().getLoginPassword();
            // Splits at the first 【 and then at the first 】 after it. For example, "Use 【AB12】
            // now\nthanks" gives "Use ", "AB12" and " now\nthanks", which render as Use, a green
            // 【AB12】, " now", a line break, then thanks.
            String[] headParts = inviteText.split("【", 2);
            String[] tailParts = headParts[1].split("】", 2);
            String highlighted = "<font color=\"#00B977\">【" + tailParts[0] + "】</font>" + tailParts[1].replace("\n", "<br>");
            StringBuffer buffer = new StringBuffer().append(headParts[0]).append(highlighted);
            tv_invitationa_link.setText(Html.fromHtml(buffer.toString()));
        } catch (Exception e) {
            tv_invitationa_link.setText(UserManager.getInstance().getLoginPassword());
        }
        // Clipboard and expiry-time failures are ignored so the dialog still appears; the SVIP
        // expiry is stored in the app-wide lastEventTime.
        try {
            ClipboardHelper.getInstance(this.getContext()).setPlainText("skycast", UserManager.getInstance().getLoginPassword());
            AppInitializer.lastEventTime = UserManager.getInstance().userInfo.svip_expired_at;
        } catch (Exception throwable) {

        }
        mView.findViewById(R.id.share_wechat).setOnClickListener(this);
        mView.findViewById(R.id.share_qq).setOnClickListener(this);
        mView.findViewById(R.id.share_sinaweibo).setOnClickListener(this);
        ((TextView) mView.findViewById(R.id.go_invitation)).setTypeface(FontUtil.getDINProBold(getContext()));
    }


    //创建弹出的视图

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature is requested before the dialog's content is set, and the transparent
        // window background leaves only the inflated layout's own shape visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_invitation_link, container);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        return mView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        huoshanEvent();
    }

    /**
     * Share errors are swallowed; the caller dismisses the dialog whether or not sharing starts.
     */
    private void toShare(SHARE_MEDIA shareMedia) {
        try {
            new ShareAction(getActivity()).setPlatform(shareMedia)
                    .withText(UserManager.getInstance().getLoginPassword()).share();
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.share_wechat) {
            sharePlatform = "Weixin";
            toShare(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.share_sinaweibo) {
            sharePlatform = "Weibo";
            toShare(SHARE_MEDIA.SINA);
        } else if (id == R.id.share_qq) {
            sharePlatform = "QQ";
            SystemUtil.INSTANCE.shareToQq(this.getContext(), UserManager.getInstance().getLoginPassword());
        }
        // Any click, including an unrecognised id, dismisses, which in turn triggers the analytics
        // report.
        dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resized on each resume to the full screen width and the safe screen height, once the
        // dialog window exists.
        getDialog().getWindow().setLayout(
                ScreenUtils.getScreenWidth(this.getContext()),
                ScreenUtils.getSafeScreenHeight(this.getContext()));

    }


}
