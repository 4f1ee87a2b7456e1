/*
 * Binds the item_invite_user layout, a LinearLayout root holding an avatar image and a name text,
 * to typed fields. inflate builds the tree and bind resolves both children before constructing. If
 * either child is absent, bind throws instead of returning a partial binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemInviteUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView name;

    private ItemInviteUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent only to get layout params; calling with
        // attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_invite_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInviteUserBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out with its id for the error message.
        int id;
        // avatar is looked up first, so when both children are missing the error names avatar.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if bind is given a
            // view of another type.
            return new ItemInviteUserBinding((LinearLayout) rootView, avatar, name);
        }
        // Only reachable via a break, so id is the single lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
