/*
 * Binds the views of layout_index_sunrise, which is inflated straight into a caller-supplied
 * container rather than under a root of its own. inflate adds the layout's views to that parent
 * and then binds the parent, so getRoot returns the container and every lookup searches the
 * parent's children. bind throws a NullPointerException naming the first of its four ids that it
 * cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutIndexSunriseBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flNumber;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView tvTime;

    private LayoutIndexSunriseBinding(@NonNull View rootView, @NonNull FrameLayout flNumber,
            @NonNull ImageView imageView, @NonNull TextView number, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.flNumber = flNumber;
        this.imageView = imageView;
        this.number = number;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIndexSunriseBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout needs a container to inflate into, so a null parent fails here with the
        // message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This overload attaches to parent, so the inflated views are already parent's children
        // when bind searches it.
        inflater.inflate(R.layout.layout_index_sunrise, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutIndexSunriseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flNumber;
            FrameLayout flNumber = ViewBindings.findChildViewById(rootView, id);
            if (flNumber == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root stored is the view passed to bind, which after inflate is the parent
            // itself.
            return new LayoutIndexSunriseBinding(rootView, flNumber, imageView, number, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
