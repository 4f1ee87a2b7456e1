/*
 * Binds the views of layout_item_tide_time, whose root ConstraintLayout is exposed both as the
 * root and as the content field. The inflate overloads create the tree and pass its root to bind.
 * bind casts that root and looks up an ImageView and two TextViews by id, throwing with the
 * resource name of the first one absent.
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

public final class LayoutItemTideTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView ivTideType;

    @NonNull
    public final TextView tvTideType;

    @NonNull
    public final TextView tvTime;

    private LayoutItemTideTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull ImageView ivTideType,
            @NonNull TextView tvTideType, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.content = content;
        this.ivTideType = ivTideType;
        this.tvTideType = tvTideType;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemTideTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout with no parent and does not attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemTideTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters; it must be non-null when attachToParent is true,
        // or addView fails.
        View root = inflater.inflate(R.layout.layout_item_tide_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemTideTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Throws ClassCastException before any id is checked if the root is not a
            // ConstraintLayout.
            ConstraintLayout content = (ConstraintLayout) rootView;

            // The three lookups run in this order, so if several ids are missing the message names
            // ivTideType first.
            id = R.id.ivTideType;
            ImageView ivTideType = ViewBindings.findChildViewById(rootView, id);
            if (ivTideType == null) {
                break missingId;
            }

            id = R.id.tvTideType;
            TextView tvTideType = ViewBindings.findChildViewById(rootView, id);
            if (tvTideType == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast a second time here; both arguments end up as the same object.
            return new LayoutItemTideTimeBinding((ConstraintLayout) rootView, content, ivTideType,
                    tvTideType, tvTime);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
