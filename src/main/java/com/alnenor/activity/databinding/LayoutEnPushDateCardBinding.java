/*
 * Binds a card layout whose root is a LinearLayout holding a relocate image, a divider, an address
 * row and an address text. The inflate methods build the view tree and pass it to bind. bind looks
 * up each child by ID and either returns a binding with every field set or throws, naming the
 * first view it could not find.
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

public final class LayoutEnPushDateCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRelocate;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  /**
   * Private, so instances come only from bind, which sets every field only after all four lookups
   * succeed.
   */
  private LayoutEnPushDateCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRelocate, @NonNull View divider, @NonNull LinearLayout llAddress,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnRelocate = btnRelocate;
    this.divider = divider;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnPushDateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnPushDateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching; attaching
    // happens below. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_en_push_date_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnPushDateCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view, and the order
    // of these steps decides which ID the error reports.
    missingId: {
      id = R.id.btnRelocate;
      ImageView btnRelocate = ViewBindings.findChildViewById(rootView, id);
      if (btnRelocate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutEnPushDateCardBinding((LinearLayout) rootView, btnRelocate, divider,
          llAddress, tvAddress);
    }
    // getResourceName turns the int ID into a readable name in package:id/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
