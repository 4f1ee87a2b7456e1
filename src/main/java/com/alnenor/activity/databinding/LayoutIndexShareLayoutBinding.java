/*
 * Holds typed references to the views of the layout_index_share_layout resource, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up each required child by id and either returns a binding holding all of them or throws
 * when one is absent. The fields are final and set once in the private constructor, so a binding
 * can only come from inflate or bind.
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

public final class LayoutIndexShareLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnLongClick;

    @NonNull
    public final ConstraintLayout shareBottom;

    @NonNull
    public final ImageView shareFrom;

    @NonNull
    public final ImageView shareQrCode;

    @NonNull
    public final TextView tvSlogan;

    private LayoutIndexShareLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnLongClick, @NonNull ConstraintLayout shareBottom,
            @NonNull ImageView shareFrom, @NonNull ImageView shareQrCode,
            @NonNull TextView tvSlogan) {
        this.rootView = rootView;
        this.btnLongClick = btnLongClick;
        this.shareBottom = shareBottom;
        this.shareFrom = shareFrom;
        this.shareQrCode = shareQrCode;
        this.tvSlogan = tvSlogan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIndexShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout parameters are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIndexShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout parameters from
        // parent while the addView below does the attaching; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_index_share_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIndexShareLayoutBinding bind(@NonNull View rootView) {
        // Holds the id most recently searched for, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.btn_long_click;
            TextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
            if (btnLongClick == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout.
            ConstraintLayout shareBottom = (ConstraintLayout) rootView;

            id = R.id.share_from;
            ImageView shareFrom = ViewBindings.findChildViewById(rootView, id);
            if (shareFrom == null) {
                break missingId;
            }

            id = R.id.share_qr_code;
            ImageView shareQrCode = ViewBindings.findChildViewById(rootView, id);
            if (shareQrCode == null) {
                break missingId;
            }

            id = R.id.tv_slogan;
            TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
            if (tvSlogan == null) {
                break missingId;
            }

            return new LayoutIndexShareLayoutBinding((ConstraintLayout) rootView, btnLongClick,
                    shareBottom, shareFrom, shareQrCode, tvSlogan);
        }
        // Reached only by a break; getResourceName turns the numeric id into its qualified
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
