/*
 * Wraps the inflated one-day pass card dialog layout: a ConstraintLayout root and four required
 * children, which are two ImageViews and two LottieAnimationViews. Callers get an instance from
 * either inflate overload, which inflates R.layout.layout_one_day_pass_card_dialog and hands the
 * root to bind. They can also call bind directly on a view tree they already have. bind looks up
 * each child id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class LayoutOneDayPassCardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickBtn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lottieActivity;

  @NonNull
  public final LottieAnimationView lottieBtn;

  private LayoutOneDayPassCardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clickBtn, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lottieActivity, @NonNull LottieAnimationView lottieBtn) {
    this.rootView = rootView;
    this.clickBtn = clickBtn;
    this.ivClose = ivClose;
    this.lottieActivity = lottieActivity;
    this.lottieBtn = lottieBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneDayPassCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneDayPassCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without adding
    // the view, so bind receives the layout's own root rather than the parent. Attaching happens
    // explicitly below, and when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_one_day_pass_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneDayPassCardDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is set before every lookup, so when a lookup returns null and the block breaks, id still
    // holds that view's id. For example, if clickBtn is found but ivClose is not, id equals
    // R.id.ivClose and the exception names ivClose.
    missingId: {
      id = R.id.clickBtn;
      ImageView clickBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickBtn == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieActivity;
      LottieAnimationView lottieActivity = ViewBindings.findChildViewById(rootView, id);
      if (lottieActivity == null) {
        break missingId;
      }

      id = R.id.lottieBtn;
      LottieAnimationView lottieBtn = ViewBindings.findChildViewById(rootView, id);
      if (lottieBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutOneDayPassCardDialogBinding((ConstraintLayout) rootView, clickBtn, ivClose,
          lottieActivity, lottieBtn);
    }
    // Converts the numeric id to its full resource name so the exception message is readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
