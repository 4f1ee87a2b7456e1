/*
 * Binds the item_user_services_layout item to four required children: an icon, an inner
 * ConstraintLayout container and two text views. inflate builds the tree and delegates to bind,
 * which looks the children up in order and throws on the first missing one, reporting its resource
 * name. The root must be a ConstraintLayout because bind casts it.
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

public final class ItemUserServicesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  private ItemUserServicesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout llContainer, @NonNull TextView tvLabel,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserServicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserServicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached here; attachment, if asked for,
    // is a separate addView so it happens exactly once.
    View root = inflater.inflate(R.layout.item_user_services_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserServicesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view's ID, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_container;
      // The lookup's result is cast at this assignment, so a view with ID ll_container that is not
      // a ConstraintLayout fails with ClassCastException instead of returning null.
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemUserServicesLayoutBinding((ConstraintLayout) rootView, ivIcon, llContainer,
          tvLabel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
