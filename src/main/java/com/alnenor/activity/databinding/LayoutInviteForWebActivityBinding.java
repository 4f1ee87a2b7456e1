/*
 * Binds the views of layout_invite_for_web_activity, whose root LinearLayout also serves as
 * llShareCode, plus three LinearLayout children and one TextView. Either inflate overload builds
 * the tree and hands the root to bind. bind casts the root, then finds the other four views by id,
 * throwing a NullPointerException named after the first missing id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutInviteForWebActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llShareCode;

    @NonNull
    public final LinearLayout shareQq;

    @NonNull
    public final LinearLayout shareSinaweibo;

    @NonNull
    public final LinearLayout shareWechat;

    @NonNull
    public final TextView tvInvitationCode;

    private LayoutInviteForWebActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llShareCode, @NonNull LinearLayout shareQq,
            @NonNull LinearLayout shareSinaweibo, @NonNull LinearLayout shareWechat,
            @NonNull TextView tvInvitationCode) {
        this.rootView = rootView;
        this.llShareCode = llShareCode;
        this.shareQq = shareQq;
        this.shareSinaweibo = shareSinaweibo;
        this.shareWechat = shareWechat;
        this.tvInvitationCode = tvInvitationCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteForWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteForWebActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_invite_for_web_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInviteForWebActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any id is checked; id is still assigned before each break.
            LinearLayout llShareCode = (LinearLayout) rootView;

            id = R.id.share_qq;
            LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
            if (shareQq == null) {
                break missingId;
            }

            id = R.id.share_sinaweibo;
            LinearLayout shareSinaweibo = ViewBindings.findChildViewById(rootView, id);
            if (shareSinaweibo == null) {
                break missingId;
            }

            id = R.id.share_wechat;
            LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
            if (shareWechat == null) {
                break missingId;
            }

            id = R.id.tv_invitation_code;
            TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitationCode == null) {
                break missingId;
            }

            // The same reference is passed twice, once as the root and once as llShareCode.
            return new LayoutInviteForWebActivityBinding(llShareCode, llShareCode, shareQq,
                    shareSinaweibo, shareWechat, tvInvitationCode);
        }
        // Names the missing view in the message through its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
