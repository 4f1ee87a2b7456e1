/*
 * Binds the About page layout's views to typed final fields: logo and version, QR code and social
 * labels, data-source and model texts, tip texts separated by dividers, contact links and the
 * shared title bar. inflate inflates the layout, attaches it to a parent only when asked, and
 * hands the root to bind. bind checks every required id in turn. When all exist it returns a
 * binding built from the found views; otherwise it throws, naming the first missing id. The title
 * bar is held through its own nested binding class rather than as a plain view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Simple ViewBinding implementation for activity_about.xml layout
 * Provides type-safe view access for the About page
 */
public final class ActivityAboutBinding implements ViewBinding {

    /**
     * The inflated root, cast from the view given to bind and returned by getRoot; no public field
     * exposes it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    // Logo and version
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvVersion;

    // QR Code section
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final TextView tvWeixin;
    @NonNull
    public final TextView tvWeibo;
    /**
     * A constraint Layer helper, which acts on a group of views together rather than drawing
     * content of its own.
     */
    @NonNull
    public final Layer viewWeibo;

    // Divider
    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvCaiyunAi;
    @NonNull
    public final TextView tvCaiyunAiNum;
    @NonNull
    public final TextView tvCaiyun;
    @NonNull
    public final TextView tvDataDes;

    // Model detail link
    @NonNull
    public final TextView tvModelDetail;

    /**
     * Looked up and held only as a plain View, so callers must cast it to use anything more
     * specific.
     */
    @NonNull
    public final View layerTips;

    // Divider
    @NonNull
    public final View dividerTwo;

    // Tips text
    @NonNull
    public final TextView severTip;

    // Divider
    @NonNull
    public final View divider3;

    // Privacy tip
    @NonNull
    public final TextView privacyTip;

    // Divider
    @NonNull
    public final View divider4;

    @NonNull
    public final TextView tvCompanyEmail;
    @NonNull
    public final TextView tvJoinUs;

    // Title bar
    @NonNull
    public final CommonTitlebarBinding titleBar;

    /**
     * Takes 22 views in a fixed order. Many share the TextView or View type, so swapping two
     * arguments at the call in bind still compiles but puts the wrong view in a field.
     */
    private ActivityAboutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLogo,
            @NonNull TextView tvVersion,
            @NonNull ImageView ivQrCode,
            @NonNull TextView tvWeixin,
            @NonNull TextView tvWeibo,
            @NonNull Layer viewWeibo,
            @NonNull View divider,
            @NonNull TextView tvCaiyunAi,
            @NonNull TextView tvCaiyunAiNum,
            @NonNull TextView tvCaiyun,
            @NonNull TextView tvDataDes,
            @NonNull TextView tvModelDetail,
            @NonNull View layerTips,
            @NonNull View dividerTwo,
            @NonNull TextView severTip,
            @NonNull View divider3,
            @NonNull TextView privacyTip,
            @NonNull View divider4,
            @NonNull TextView tvCompanyEmail,
            @NonNull TextView tvJoinUs,
            @NonNull CommonTitlebarBinding titleBar) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvVersion = tvVersion;
        this.ivQrCode = ivQrCode;
        this.tvWeixin = tvWeixin;
        this.tvWeibo = tvWeibo;
        this.viewWeibo = viewWeibo;
        this.divider = divider;
        this.tvCaiyunAi = tvCaiyunAi;
        this.tvCaiyunAiNum = tvCaiyunAiNum;
        this.tvCaiyun = tvCaiyun;
        this.tvDataDes = tvDataDes;
        this.tvModelDetail = tvModelDetail;
        this.layerTips = layerTips;
        this.dividerTwo = dividerTwo;
        this.severTip = severTip;
        this.divider3 = divider3;
        this.privacyTip = privacyTip;
        this.divider4 = divider4;
        this.tvCompanyEmail = tvCompanyEmail;
        this.tvJoinUs = tvJoinUs;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false here so that attaching stays under this method's control. When
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: id is set before each lookup, so a break leaves it pointing at the view
        // that was not found, and the code after the block reports that view.
        missingId: {
            // Dividers
            id = R.id.divider;
            // The checks follow this sequence rather than the field order. If both divider and
            // tv_version are missing, the message names divider because it is checked first.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider_two;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            // Logo and QR code
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            // Only a non-null check is made here; nothing requires this view to be more than a
            // View.
            id = R.id.layer_tips;
            View layerTips = ViewBindings.findChildViewById(rootView, id);
            if (layerTips == null) {
                break missingId;
            }

            // Privacy tip
            id = R.id.privacy_tip;
            TextView privacyTip = ViewBindings.findChildViewById(rootView, id);
            if (privacyTip == null) {
                break missingId;
            }

            // Tips text
            id = R.id.sever_tip;
            TextView severTip = ViewBindings.findChildViewById(rootView, id);
            if (severTip == null) {
                break missingId;
            }

            // Title bar
            id = R.id.title_bar;
            // The title bar is first found as a plain view, so a missing title bar is reported
            // through the same missing-id path as every other view.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Wraps the found view in the title bar's own binding. Any failure inside that call
            // propagates directly and does not go through this block's missing-id report.
            CommonTitlebarBinding titleBar = CommonTitlebarBinding.bind(titleBarView);

            id = R.id.tv_caiyun;
            TextView tvCaiyun = ViewBindings.findChildViewById(rootView, id);
            if (tvCaiyun == null) {
                break missingId;
            }

            id = R.id.tv_caiyun_ai;
            TextView tvCaiyunAi = ViewBindings.findChildViewById(rootView, id);
            if (tvCaiyunAi == null) {
                break missingId;
            }

            id = R.id.tv_caiyun_ai_num;
            TextView tvCaiyunAiNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCaiyunAiNum == null) {
                break missingId;
            }

            id = R.id.tv_company_email;
            TextView tvCompanyEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyEmail == null) {
                break missingId;
            }

            id = R.id.tvDataDes;
            TextView tvDataDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDataDes == null) {
                break missingId;
            }

            id = R.id.tv_join_us;
            TextView tvJoinUs = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinUs == null) {
                break missingId;
            }

            // Model detail link
            id = R.id.tvModelDetail;
            TextView tvModelDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvModelDetail == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_weibo;
            TextView tvWeibo = ViewBindings.findChildViewById(rootView, id);
            if (tvWeibo == null) {
                break missingId;
            }

            id = R.id.tv_weixin;
            TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
            if (tvWeixin == null) {
                break missingId;
            }

            id = R.id.view_weibo;
            // Typed lookup: if the view at this id is not a Layer, the implicit cast throws
            // ClassCastException rather than reporting a missing id.
            Layer viewWeibo = ViewBindings.findChildViewById(rootView, id);
            if (viewWeibo == null) {
                break missingId;
            }

            // Reached only when every lookup above has succeeded. The root is cast to
            // ConstraintLayout here, so a root of a different type throws ClassCastException.
            return new ActivityAboutBinding((ConstraintLayout) rootView, ivLogo, tvVersion,
                    ivQrCode, tvWeixin, tvWeibo, viewWeibo, divider, tvCaiyunAi, tvCaiyunAiNum,
                    tvCaiyun, tvDataDes, tvModelDetail, layerTips, dividerTwo, severTip, divider3,
                    privacyTip, divider4, tvCompanyEmail, tvJoinUs, titleBar);
        }
        // If tv_version is absent but every earlier check passed, id still holds tv_version's id.
        // The message then reads "Missing required view with ID: " followed by its full resource
        // name, ending in id/tv_version.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
