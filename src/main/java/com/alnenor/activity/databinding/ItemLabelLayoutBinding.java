/*
 * Binds the item_label_layout tree: three required children found below the root, plus a content
 * field that is the root itself. inflate creates the view and passes it to bind. bind checks the
 * children in order and stops with an exception at the first absent one; otherwise it returns a
 * binding whose fields never change.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemLabelLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout addressLabelHome;

    @NonNull
    public final ImageView addressLabelHomeIm;

    @NonNull
    public final TextView addressLabelHomeTv;

    /**
     * Same object as the private rootView, so content and getRoot() are interchangeable.
     */
    @NonNull
    public final ConstraintLayout content;

    private ItemLabelLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout addressLabelHome, @NonNull ImageView addressLabelHomeIm,
            @NonNull TextView addressLabelHomeTv, @NonNull ConstraintLayout content) {
        this.rootView = rootView;
        this.addressLabelHome = addressLabelHome;
        this.addressLabelHomeIm = addressLabelHomeIm;
        this.addressLabelHomeTv = addressLabelHomeTv;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view stays this item's root, which bind needs for
        // its root cast.
        View root = inflater.inflate(R.layout.item_label_layout, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLabelLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.address_label_home;
            FrameLayout addressLabelHome = ViewBindings.findChildViewById(rootView, id);
            if (addressLabelHome == null) {
                break missingId;
            }

            id = R.id.address_label_home_im;
            ImageView addressLabelHomeIm = ViewBindings.findChildViewById(rootView, id);
            if (addressLabelHomeIm == null) {
                break missingId;
            }

            id = R.id.address_label_home_tv;
            TextView addressLabelHomeTv = ViewBindings.findChildViewById(rootView, id);
            if (addressLabelHomeTv == null) {
                break missingId;
            }

            // Taken from the root directly rather than looked up, since findChildViewById searches
            // only descendants and would never return the root. The cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout content = (ConstraintLayout) rootView;

            return new ItemLabelLayoutBinding((ConstraintLayout) rootView, addressLabelHome,
                    addressLabelHomeIm, addressLabelHomeTv, content);
        }
        // Only reached via a break; id is the first of the three address_label_home lookups that
        // came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
