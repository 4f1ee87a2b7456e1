/*
 * Binds the item_home_banner layout to typed references: its ConstraintLayout root and five
 * required children. inflate creates the view tree and passes it to bind. bind finds each child
 * below the root in a fixed order and builds the immutable binding only when all five exist;
 * otherwise the first missing id ends in an exception that names it.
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

public final class ItemHomeBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBg;

    @NonNull
    public final ImageView ivSrc;

    @NonNull
    public final TextView tvLeftBottomLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRightTopLabel;

    private ItemHomeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBg,
            @NonNull ImageView ivSrc, @NonNull TextView tvLeftBottomLabel, @NonNull TextView tvName,
            @NonNull TextView tvRightTopLabel) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.ivSrc = ivSrc;
        this.tvLeftBottomLabel = tvLeftBottomLabel;
        this.tvName = tvName;
        this.tvRightTopLabel = tvRightTopLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not applied against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the banner root; attaching manually
        // below requires a non-null parent.
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBannerBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id for the error message.
        int id;
        missingId: {
            // The layout ids use underscore names while the fields are camel case, so renaming an
            // id in the layout breaks compilation at its lookup here.
            id = R.id.cl_bg;
            ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
            if (clBg == null) {
                break missingId;
            }

            id = R.id.iv_src;
            ImageView ivSrc = ViewBindings.findChildViewById(rootView, id);
            if (ivSrc == null) {
                break missingId;
            }

            id = R.id.tv_left_bottom_label;
            TextView tvLeftBottomLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBottomLabel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_right_top_label;
            TextView tvRightTopLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRightTopLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
            return new ItemHomeBannerBinding((ConstraintLayout) rootView, clBg, ivSrc,
                    tvLeftBottomLabel, tvName, tvRightTopLabel);
        }
        // Reached only through a break, with id set to the first lookup that came back null; for
        // example R.id.tv_name when cl_bg, iv_src and tv_left_bottom_label were all found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
