/*
 * Wraps the layout_map_progress_card_v3 layout, whose root view is itself a MapProgressCardV3.
 * rootView and mapProgressCardV3 therefore refer to the same object, and bind performs no child
 * lookups.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.container.mapprogress.card.MapProgressCardV3;

public final class LayoutMapProgressCardV3Binding implements ViewBinding {
    @NonNull
    private final MapProgressCardV3 rootView;

    @NonNull
    public final MapProgressCardV3 mapProgressCardV3;

    private LayoutMapProgressCardV3Binding(@NonNull MapProgressCardV3 rootView,
                                           @NonNull MapProgressCardV3 mapProgressCardV3) {
        this.rootView = rootView;
        this.mapProgressCardV3 = mapProgressCardV3;
    }

    @Override
    @NonNull
    public MapProgressCardV3 getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMapProgressCardV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the card gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMapProgressCardV3Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent supply layout params without attaching;
        // attachToParent then adds the view explicitly, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_map_progress_card_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMapProgressCardV3Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a MapProgressCardV3.
        MapProgressCardV3 mapProgressCardV3 = (MapProgressCardV3) rootView;

        return new LayoutMapProgressCardV3Binding((MapProgressCardV3) rootView, mapProgressCardV3
        );
    }
}
