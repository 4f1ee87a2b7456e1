/*
 * Binds the listitem_select_dialog_life_index layout, whose FrameLayout root holds an ExposureView
 * and a CTextView. inflate inflates the layout and always passes the root to bind. bind finds both
 * children by id and returns a binding only when both exist; otherwise it throws naming the first
 * missing id. The references are final and set once.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.ExposureView;
import com.alnenor.view.CTextView;

public final class ListitemSelectDialogLifeIndexBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared with the ExposureView type, so the view at R.id.exposureView must be that type or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final ExposureView exposureView;

    @NonNull
    public final CTextView textView;

    /**
     * Private, so only bind can call it, after both views have been found.
     */
    private ListitemSelectDialogLifeIndexBinding(@NonNull FrameLayout rootView,
            @NonNull ExposureView exposureView, @NonNull CTextView textView) {
        this.rootView = rootView;
        this.exposureView = exposureView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemSelectDialogLifeIndexBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens through addView after inflation, so bind always receives the inflated root
     * rather than the parent.
     */
    @NonNull
    public static ListitemSelectDialogLifeIndexBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_select_dialog_life_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemSelectDialogLifeIndexBinding bind(@NonNull View rootView) {
        // exposureView is looked up before textView, so if both are missing, only exposureView is
        // named in the exception.
        int id;
        missingId: {
            id = R.id.exposureView;
            ExposureView exposureView = ViewBindings.findChildViewById(rootView, R.id.exposureView);
            if (exposureView == null) {
                break missingId;
            }

            id = R.id.textView;
            CTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
            if (textView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout, even
            // when both children were found.
            return new ListitemSelectDialogLifeIndexBinding((FrameLayout) rootView, exposureView,
                    textView);
        }
        // getResourceName yields text of the form "package:id/textView" when the text view is the
        // one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
