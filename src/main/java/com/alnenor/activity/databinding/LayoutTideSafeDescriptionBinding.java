/*
 * Binds the view tree of the layout_tide_safe_description layout to typed fields. inflate builds
 * the tree from the layout resource and hands it to bind. bind looks up each required child by ID
 * and either returns a binding holding them or throws an exception naming the first one that is
 * absent. LayoutTideShareDialogBinding.bind also calls bind for its safeDes include.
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
import com.alnenor.view.RoundCornerImageView;

public final class LayoutTideSafeDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind stores the cast root here, so content and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RoundCornerImageView ivShield;

  @NonNull
  public final TextView tvSafeDes;

  private LayoutTideSafeDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RoundCornerImageView ivShield,
      @NonNull TextView tvSafeDes) {
    this.rootView = rootView;
    this.content = content;
    this.ivShield = ivShield;
    this.tvSafeDes = tvSafeDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTideSafeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTideSafeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while this
    // method decides on attachment. attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_tide_safe_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTideSafeDescriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // id is set before each lookup, so on a break it still holds the ID that was not found. For
      // example, if ivShield is present but tvSafeDes is absent, the exception names tvSafeDes.
      id = R.id.ivShield;
      RoundCornerImageView ivShield = ViewBindings.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      id = R.id.tvSafeDes;
      TextView tvSafeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeDes == null) {
        break missingId;
      }

      return new LayoutTideSafeDescriptionBinding((ConstraintLayout) rootView, content, ivShield,
          tvSafeDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
