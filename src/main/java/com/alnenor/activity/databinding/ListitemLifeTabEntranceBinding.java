/*
 * Binds the listitem_life_tab_entrance layout, a ConstraintLayout root with one ImageView and two
 * TextViews. inflate inflates the layout and hands the root to bind. bind checks each child in
 * turn and either returns a complete binding or throws a NullPointerException naming the first
 * view not found. Callers receive final references and set any content themselves.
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

public final class ListitemLifeTabEntranceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivEntrance;

    @NonNull
    public final TextView tvEntrance;

    @NonNull
    public final TextView tvTag;

    /**
     * Private, so only bind creates instances, and it passes only views it has already checked for
     * null.
     */
    private ListitemLifeTabEntranceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivEntrance, @NonNull TextView tvEntrance, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.ivEntrance = ivEntrance;
        this.tvEntrance = tvEntrance;
        this.tvTag = tvTag;
    }

    /**
     * Returns the ConstraintLayout root as its own type rather than as a plain View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemLifeTabEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the root is returned unattached; passing a parent still lets its
     * layout params be resolved for the root.
     */
    @NonNull
    public static ListitemLifeTabEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_life_tab_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemLifeTabEntranceBinding bind(@NonNull View rootView) {
        // Checks run in the order iv_entrance, tv_entrance, tvTag. If both text views are missing,
        // only tv_entrance is reported, because the break happens at the first null.
        int id;
        missingId: {
            id = R.id.iv_entrance;
            ImageView ivEntrance = ViewBindings.findChildViewById(rootView, R.id.iv_entrance);
            if (ivEntrance == null) {
                break missingId;
            }

            id = R.id.tv_entrance;
            TextView tvEntrance = ViewBindings.findChildViewById(rootView, R.id.tv_entrance);
            if (tvEntrance == null) {
                break missingId;
            }

            // This lookup uses R.id.tvTag, a resource distinct from R.id.tv_tag, so the layout
            // must declare exactly this id for the view to be found.
            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, R.id.tvTag);
            if (tvTag == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ListitemLifeTabEntranceBinding((ConstraintLayout) rootView, ivEntrance,
                    tvEntrance, tvTag);
        }
        // The message contains the resource name, for example one of the form "package:id/tvTag"
        // when the tag view is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
