/*
 * Binds layout_monthly_error_view, whose root is a ConstraintLayout: inflate builds the tree from
 * that resource, optionally attaches it, and passes the root to bind. bind finds ivMonthError,
 * tvMonthError and tvMonthRetry and stores them. bind builds the object only after all three are
 * found, so none of its fields is null.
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

public final class LayoutMonthlyErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMonthError;

  @NonNull
  public final TextView tvMonthError;

  @NonNull
  public final TextView tvMonthRetry;

  /**
   * Used only by bind, which has already checked each argument for null.
   */
  private LayoutMonthlyErrorViewBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * With no parent given, the root gets no layout parameters from a parent and is not attached.
   */
  @NonNull
  public static LayoutMonthlyErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_monthly_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyErrorViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // Example: if ivMonthError and tvMonthError are found but tvMonthRetry is not, the break
    // leaves id at R.id.tvMonthRetry and the message names that view.
    missingId: {
      id = R.id.ivMonthError;
      ImageView ivMonthError = ViewBindings.findChildViewById(rootView, R.id.ivMonthError);
      if (ivMonthError == null) {
        break missingId;
      }

      id = R.id.tvMonthError;
      TextView tvMonthError = ViewBindings.findChildViewById(rootView, R.id.tvMonthError);
      if (tvMonthError == null) {
        break missingId;
      }

      id = R.id.tvMonthRetry;
      TextView tvMonthRetry = ViewBindings.findChildViewById(rootView, R.id.tvMonthRetry);
      if (tvMonthRetry == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another class throws ClassCastException
      // here even with all three children present.
      return new LayoutMonthlyErrorViewBinding((ConstraintLayout) rootView, ivMonthError,
          tvMonthError, tvMonthRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
