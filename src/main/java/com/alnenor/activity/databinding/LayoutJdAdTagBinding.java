/*
 * Binds layout_jd_ad_tag, a LinearLayout root with a single TextView child. inflate builds the
 * tree, and bind finds the TextView by id or throws a NullPointerException naming that id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutJdAdTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView jadAd;

    private LayoutJdAdTagBinding(@NonNull LinearLayout rootView, @NonNull TextView jadAd) {
        this.rootView = rootView;
        this.jadAd = jadAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutJdAdTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutJdAdTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_jd_ad_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutJdAdTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup, so a failure here always reports jad_ad.
            id = R.id.jad_ad;
            TextView jadAd = ViewBindings.findChildViewById(rootView, id);
            if (jadAd == null) {
                break missingId;
            }

            // The root is cast after the lookup, so a non-LinearLayout root throws
            // ClassCastException only when the child exists.
            return new LayoutJdAdTagBinding((LinearLayout) rootView, jadAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
