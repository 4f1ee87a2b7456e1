/*
 * Binds the listitem_life_tab_entrance_fake layout, whose ShimmerFrameLayout root holds an
 * iv_entrance view and a tv_entrance TextView. inflate inflates the layout and delegates to bind.
 * bind resolves the two children, takes the root itself as shimmerContainer, and builds the
 * binding only when both children are found. getRoot and shimmerContainer return the same object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnenor.activity.R;

public final class ListitemLifeTabEntranceFakeBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * Declared as plain View even though its id matches an image view's id in other layouts, so
     * any view type at iv_entrance satisfies bind.
     */
    @NonNull
    public final View ivEntrance;

    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final TextView tvEntrance;

    /**
     * rootView and shimmerContainer are always given the same object by bind.
     */
    private ListitemLifeTabEntranceFakeBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull View ivEntrance, @NonNull ShimmerFrameLayout shimmerContainer,
            @NonNull TextView tvEntrance) {
        this.rootView = rootView;
        this.ivEntrance = ivEntrance;
        this.shimmerContainer = shimmerContainer;
        this.tvEntrance = tvEntrance;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemLifeTabEntranceFakeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent combined with attachToParent set to true fails at addView; with a non-null
     * parent, the parent is used only to resolve layout params until addView attaches the root.
     */
    @NonNull
    public static ListitemLifeTabEntranceFakeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_life_tab_entrance_fake, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemLifeTabEntranceFakeBinding bind(@NonNull View rootView) {
        // id tracks the pending lookup, so after a break the message names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.iv_entrance;
            View ivEntrance = ViewBindings.findChildViewById(rootView, R.id.iv_entrance);
            if (ivEntrance == null) {
                break missingId;
            }

            // Cast between the two lookups. If the root is not a ShimmerFrameLayout, this throws
            // ClassCastException before tv_entrance is checked, even when tv_entrance is also
            // missing.
            ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

            id = R.id.tv_entrance;
            TextView tvEntrance = ViewBindings.findChildViewById(rootView, R.id.tv_entrance);
            if (tvEntrance == null) {
                break missingId;
            }

            // Reached only when both children exist; the root is cast again here, so the same
            // object fills both the rootView and shimmerContainer fields.
            return new ListitemLifeTabEntranceFakeBinding((ShimmerFrameLayout) rootView, ivEntrance,
                    shimmerContainer, tvEntrance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
