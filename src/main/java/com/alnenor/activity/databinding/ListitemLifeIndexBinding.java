/*
 * Wraps the listitem_life_index layout, whose root is a ConstraintLayout, and exposes its seven
 * named children as final public fields. The one-argument inflate delegates to the three-argument
 * form, which inflates without attaching, optionally adds the root to the parent, and then calls
 * bind. bind is the only place an instance is created: it resolves every child under the root and
 * returns a binding only when none is missing. Otherwise it throws a NullPointerException that
 * names the missing id.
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
import com.alnenor.framework.view.ExposureView;

public final class ListitemLifeIndexBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExposureView exposureView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIndex;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBg;

    private ListitemLifeIndexBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExposureView exposureView, @NonNull ImageView ivArrow,
            @NonNull ImageView ivIndex, @NonNull TextView tvDescribe, @NonNull TextView tvTag,
            @NonNull TextView tvTitle, @NonNull View viewBg) {
        this.rootView = rootView;
        this.exposureView = exposureView;
        this.ivArrow = ivArrow;
        this.ivIndex = ivIndex;
        this.tvDescribe = tvDescribe;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    /**
     * Overrides ViewBinding's getRoot with the narrower ConstraintLayout type, so callers get the
     * layout's top-level view without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's layout_ attributes have no parent to be resolved
     * against, so this form suits callers that set layout params themselves or add the view
     * elsewhere.
     */
    @NonNull
    public static ListitemLifeIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemLifeIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_life_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemLifeIndexBinding bind(@NonNull View rootView) {
        // The seven lookups run in a fixed order: exposureView, iv_arrow, iv_index, tv_describe,
        // tv_tag, tv_title, view_bg. The first null stops the search, so only that one view is
        // reported even if later ones are also missing. If, for example, iv_index is absent,
        // tv_describe and the rest are never looked up.
        int id;
        missingId: {
            id = R.id.exposureView;
            ExposureView exposureView = ViewBindings.findChildViewById(rootView, R.id.exposureView);
            if (exposureView == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_index;
            ImageView ivIndex = ViewBindings.findChildViewById(rootView, R.id.iv_index);
            if (ivIndex == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            TextView tvDescribe = ViewBindings.findChildViewById(rootView, R.id.tv_describe);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tv_tag);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast throws ClassCastException if
            // the root of the inflated layout is not a ConstraintLayout.
            return new ListitemLifeIndexBinding((ConstraintLayout) rootView, exposureView, ivArrow,
                    ivIndex, tvDescribe, tvTag, tvTitle, viewBg);
        }
        // getResourceName turns the numeric id into readable text of the form "package:id/entry"
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
