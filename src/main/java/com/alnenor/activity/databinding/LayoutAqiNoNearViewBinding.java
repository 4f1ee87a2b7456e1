/*
 * Turns one layout into a typed holder for its root and two required child views, found by id.
 * Either inflate overload builds the tree and passes it to bind, and bind constructs the holder
 * only when both lookups return a view. If a lookup fails, the resource name of that id goes into
 * a NullPointerException, so a layout missing a view fails at bind time rather than on first use
 * of a field.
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

public final class LayoutAqiNoNearViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMonthError;

  @NonNull
  public final TextView tvMonthError;

  private LayoutAqiNoNearViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMonthError, @NonNull TextView tvMonthError) {
    this.rootView = rootView;
    this.ivMonthError = ivMonthError;
    this.tvMonthError = tvMonthError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAqiNoNearViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAqiNoNearViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_aqi_no_near_view, parent, false);
    // Attaching calls addView on parent directly, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAqiNoNearViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the failing id: if the image is
      // found but the text view is not, id is R.id.tvMonthError and the message names that one.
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

      // The generic lookup takes its type from the variable, so a view with the right id but
      // another class fails with ClassCastException at assignment, not here.
      return new LayoutAqiNoNearViewBinding((ConstraintLayout) rootView, ivMonthError, tvMonthError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
