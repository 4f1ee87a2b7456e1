/*
 * Holds typed references to the views of the layout_tide_exception layout, using the same
 * inflate-then-bind flow. inflate hands the root to bind, which finds each required child by id
 * and builds the binding, or throws a NullPointerException naming the first missing id. Unlike the
 * other fields, rootLayout is the root view itself.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutTideExceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivException;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together.
   */
  @NonNull
  public final Group layoutError;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvErrorTips;

  private LayoutTideExceptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRetry,
      @NonNull ImageView ivException, @NonNull Group layoutError,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivException = ivException;
    this.layoutError = layoutError;
    this.rootLayout = rootLayout;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTideExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTideExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tide_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTideExceptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivException;
      ImageView ivException = ViewBindings.findChildViewById(rootView, id);
      if (ivException == null) {
        break missingId;
      }

      id = R.id.layout_error;
      Group layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so it can never be missing and is the same object
      // getRoot returns. id keeps its previous value until tvErrorTips is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      return new LayoutTideExceptionBinding((ConstraintLayout) rootView, btnRetry, ivException,
          layoutError, rootLayout, tvErrorTips);
    }
    // Reached only through a break; id then names the first missing child in lookup order, such as
    // btnRetry when every child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
