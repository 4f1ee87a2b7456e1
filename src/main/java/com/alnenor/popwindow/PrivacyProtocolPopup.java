/*
 * Presents a full-screen privacy consent dialog whose body text links to two policy screens, with
 * reject and agree buttons. The constructor builds everything, then posts the display 1.5 seconds
 * later on a Handler and shows it only if the activity is still alive and a parent view was given.
 * Reject finishes the activity; agree sets the static agreed flag and dismisses the window, and
 * every dismissal is passed on to the caller's PrivacyDismissListener. Button taps and the display
 * itself are reported to PrivacyPopupTracker.
 */
package com.alnenor.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnenor.activity.PrivacyActivity;
import com.alnenor.huawei.R;

import tracking.ClickTracker;

import analytics.PrivacyPopupTracker;

public class PrivacyProtocolPopup {

    /**
     * Called from the window's dismiss listener, so it fires whenever the popup closes, not only
     * after the user agrees.
     */
    public interface PrivacyDismissListener {
        void onDismiss();
    }

    public Activity activity;

    public View contentView;

    public View parentView;

    public PopupWindow popupWindow;

    /**
     * Static, so every instance shares it and it outlives this popup; it is only ever set to true
     * here.
     */
    public static boolean agreed;

    public PrivacyProtocolPopup(Activity context, View parent, final PrivacyDismissListener listener) {
        activity = context;
        parentView = parent;

        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.privacy_protocol_popwindow, null);

        // Rejecting finishes the activity without dismissing the window first.
        contentView.findViewById(R.id.privacy_protocol_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                PrivacyPopupTracker.INSTANCE.onPrivacyPopupClick("reject");
                activity.finish();
            }
        });

        contentView.findViewById(R.id.privacy_protocol_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Set before dismiss() so that the dismiss listener already sees agreed as true.
                agreed = true;
                PrivacyPopupTracker.INSTANCE.onPrivacyPopupClick("agree");
                popupWindow.dismiss();
            }
        });
        TextView privacyLink = (TextView) contentView.findViewById(R.id.content_textview);
        SpannableString ss = new SpannableString("欢迎使用示例应用，我们非常重视您的个人信息和隐私保护。在您使用示例应用服务之前，请您仔细阅读《隐私政策》《服务协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        // 《隐私政策》
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, PrivacyActivity.class);
                // privacy_type tells PrivacyActivity which link was tapped: 1 for the span under
                // the privacy-policy title comment, 2 for the service-agreement one below.
                intent.putExtra("privacy_type", 1);
                context.startActivity(intent);
            }
        }, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00B977")), 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《服务协议》
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, PrivacyActivity.class);
                intent.putExtra("privacy_type", 2);
                context.startActivity(intent);
            }
        }, 52, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00B977")), 52, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyLink.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置窗口布局
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.popup_anim);
        // Gives the focusable window a background, even though the drawable draws nothing, so
        // PopupWindow can handle dismissal on the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The Handler belongs to the calling thread. After the 1500 ms delay the activity may be
        // finishing or parentView may be null; in that case nothing is shown, and the show event
        // is tracked only when the window actually appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing() && parentView != null) {
                    popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                    PrivacyPopupTracker.INSTANCE.onPrivacyPopupShow();
                }
            }
        }, 1500);

        // Registered long before the delayed show runs, so every dismissal reaches the listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
