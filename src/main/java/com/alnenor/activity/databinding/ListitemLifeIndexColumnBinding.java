/*
 * Binds the listitem_life_index_column layout, a LinearLayout root that holds a RecyclerView and a
 * title TextView. inflate always passes the inflated root to bind. bind resolves both children and
 * builds the binding only when both are present; otherwise it throws with the missing id's
 * resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ListitemLifeIndexColumnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvIndexes;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already null-checked both children.
     */
    private ListitemLifeIndexColumnBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvIndexes, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvIndexes = rvIndexes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemLifeIndexColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true the parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ListitemLifeIndexColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_life_index_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemLifeIndexColumnBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it identifies the view that was not
        // found. The RecyclerView is checked first, so if both children are missing, only
        // rv_indexes appears in the message.
        int id;
        missingId: {
            id = R.id.rv_indexes;
            RecyclerView rvIndexes = ViewBindings.findChildViewById(rootView, R.id.rv_indexes);
            if (rvIndexes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; another root type throws
            // ClassCastException even though both children were found.
            return new ListitemLifeIndexColumnBinding((LinearLayout) rootView, rvIndexes, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
