/*
 * Binds the address_browse_tittle layout, a ConstraintLayout root holding one required TextView
 * with id delete. inflate builds the tree, and bind looks that view up, throwing with its resource
 * name if it is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AddressBrowseTittleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  private AddressBrowseTittleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete) {
    this.rootView = rootView;
    this.delete = delete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBrowseTittleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBrowseTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null since it receives addView.
    View root = inflater.inflate(R.layout.address_browse_tittle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBrowseTittleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AddressBrowseTittleBinding((ConstraintLayout) rootView, delete);
    }
    // Only one lookup exists, so a failure here always reports the delete id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
