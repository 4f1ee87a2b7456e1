/*
 * Binds the error card layout and gives typed access to its image view and two text views. inflate
 * builds the view tree and passes its root to bind. bind looks up the three children in order and
 * throws an exception naming the first one absent, so a successful bind leaves every field
 * non-null.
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

public final class LayoutCardErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMonthError;

  @NonNull
  public final TextView tvMonthError;

  @NonNull
  public final TextView tvMonthRetry;

  private LayoutCardErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMonthError, @NonNull TextView tvMonthError,
      @NonNull TextView tvMonthRetry) {
    this.rootView = rootView;
    this.ivMonthError = ivMonthError;
    this.tvMonthError = tvMonthError;
    this.tvMonthRetry = tvMonthRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the card goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card itself; adding it to parent
    // happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id searched, so after a break it identifies the missing view for
    // the message below.
    missingId: {
      id = R.id.ivMonthError;
      ImageView ivMonthError = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthError == null) {
        break missingId;
      }

      id = R.id.tvMonthError;
      TextView tvMonthError = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthError == null) {
        break missingId;
      }

      id = R.id.tvMonthRetry;
      TextView tvMonthRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRetry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCardErrorViewBinding((ConstraintLayout) rootView, ivMonthError, tvMonthError,
          tvMonthRetry);
    }
    // For example, if tvMonthRetry is absent, the first two lookups succeed and the message ends
    // with id/tvMonthRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
