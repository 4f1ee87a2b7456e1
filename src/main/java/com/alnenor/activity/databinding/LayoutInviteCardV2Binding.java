/*
 * Holds typed references to the root ConstraintLayout of layout_invite_card_v2 and eighteen views
 * inside it. The two inflate overloads build the tree and hand its root to bind. bind resolves
 * every child by id in a fixed order, stopping at the first one that is missing and throwing with
 * that id's resource name. When all are found, it casts the root and passes everything to the
 * private constructor, which stores them in final fields. Callers then reach views directly
 * through the public fields instead of repeated lookups.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.invite.DotLineView3;
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class LayoutInviteCardV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnDetail;

    @NonNull
    public final TextView btnInvite;

    @NonNull
    public final ConstraintLayout clActivityInfo;

    /**
     * Typed as plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View divider;

    /**
     * findChildViewById is generic, so the assignment in bind casts to this type; a view of
     * another class under the same id throws ClassCastException rather than a missing-id error.
     */
    @NonNull
    public final DotLineView3 dotLine;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ConstraintLayout llRank;

    @NonNull
    public final TextView tvActivityEnd;

    @NonNull
    public final TextView tvActivityTime;

    @NonNull
    public final TextView tvAwardLeft;

    @NonNull
    public final TextView tvAwardRight;

    @NonNull
    public final TextView tvPersonalNumDes;

    /**
     * Same cast rule as dotLine: the view under tvPersonalNumber must be this class or bind fails
     * with ClassCastException.
     */
    @NonNull
    public final DipProBoldFontTextView tvPersonalNumber;

    @NonNull
    public final DipProBoldFontTextView tvSvipDaysNum;

    @NonNull
    public final TextView tvSvipDaysNumDes;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnLoginDesc;

    /**
     * Private; the argument order must match the call at the end of bind, since many adjacent
     * parameters share a type and a swap would still compile.
     */
    private LayoutInviteCardV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnDetail, @NonNull TextView btnInvite,
            @NonNull ConstraintLayout clActivityInfo, @NonNull View divider,
            @NonNull DotLineView3 dotLine, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
            @NonNull ConstraintLayout llRank, @NonNull TextView tvActivityEnd,
            @NonNull TextView tvActivityTime, @NonNull TextView tvAwardLeft,
            @NonNull TextView tvAwardRight, @NonNull TextView tvPersonalNumDes,
            @NonNull DipProBoldFontTextView tvPersonalNumber,
            @NonNull DipProBoldFontTextView tvSvipDaysNum, @NonNull TextView tvSvipDaysNumDes,
            @NonNull TextView tvTitle, @NonNull TextView tvUnLoginDesc) {
        this.rootView = rootView;
        this.btnDetail = btnDetail;
        this.btnInvite = btnInvite;
        this.clActivityInfo = clActivityInfo;
        this.divider = divider;
        this.dotLine = dotLine;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.llRank = llRank;
        this.tvActivityEnd = tvActivityEnd;
        this.tvActivityTime = tvActivityTime;
        this.tvAwardLeft = tvAwardLeft;
        this.tvAwardRight = tvAwardRight;
        this.tvPersonalNumDes = tvPersonalNumDes;
        this.tvPersonalNumber = tvPersonalNumber;
        this.tvSvipDaysNum = tvSvipDaysNum;
        this.tvSvipDaysNumDes = tvSvipDaysNumDes;
        this.tvTitle = tvTitle;
        this.tvUnLoginDesc = tvUnLoginDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to add getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteCardV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching is done by the addView below,
        // which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_invite_card_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInviteCardV2Binding bind(@NonNull View rootView) {
        // Assigned before every break, so it always holds the id whose lookup just failed.
        int id;
        missingId: {
            // Lookups run in a fixed order and the first null stops the search, so when several
            // views are absent only the earliest is reported.
            id = R.id.btn_detail;
            TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnDetail == null) {
                break missingId;
            }

            id = R.id.btn_invite;
            TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            // A nested ConstraintLayout found by id, unlike the root, which is cast directly.
            id = R.id.clActivityInfo;
            ConstraintLayout clActivityInfo = ViewBindings.findChildViewById(rootView, id);
            if (clActivityInfo == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dotLine;
            DotLineView3 dotLine = ViewBindings.findChildViewById(rootView, id);
            if (dotLine == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llRank;
            ConstraintLayout llRank = ViewBindings.findChildViewById(rootView, id);
            if (llRank == null) {
                break missingId;
            }

            id = R.id.tvActivityEnd;
            TextView tvActivityEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityEnd == null) {
                break missingId;
            }

            id = R.id.tvActivityTime;
            TextView tvActivityTime = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTime == null) {
                break missingId;
            }

            id = R.id.tvAwardLeft;
            TextView tvAwardLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardLeft == null) {
                break missingId;
            }

            id = R.id.tvAwardRight;
            TextView tvAwardRight = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardRight == null) {
                break missingId;
            }

            id = R.id.tvPersonalNumDes;
            TextView tvPersonalNumDes = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalNumDes == null) {
                break missingId;
            }

            id = R.id.tvPersonalNumber;
            DipProBoldFontTextView tvPersonalNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalNumber == null) {
                break missingId;
            }

            id = R.id.tvSvipDaysNum;
            DipProBoldFontTextView tvSvipDaysNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSvipDaysNum == null) {
                break missingId;
            }

            id = R.id.tvSvipDaysNumDes;
            TextView tvSvipDaysNumDes = ViewBindings.findChildViewById(rootView, id);
            if (tvSvipDaysNumDes == null) {
                break missingId;
            }

            // Ids mix snake case and camel case, while field names are camel case, so renaming an
            // id in the layout means changing its R.id reference here.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUnLoginDesc;
            TextView tvUnLoginDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvUnLoginDesc == null) {
                break missingId;
            }

            // The root is cast only after all eighteen lookups succeed, so a root of the wrong
            // type surfaces as ClassCastException only when every child exists.
            return new LayoutInviteCardV2Binding((ConstraintLayout) rootView, btnDetail, btnInvite,
                    clActivityInfo, divider, dotLine, ivClose, ivIcon, llRank, tvActivityEnd,
                    tvActivityTime, tvAwardLeft, tvAwardRight, tvPersonalNumDes, tvPersonalNumber,
                    tvSvipDaysNum, tvSvipDaysNumDes, tvTitle, tvUnLoginDesc);
        }
        // Turns the failing id into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
