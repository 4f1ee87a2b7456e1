/*
 * Binds the tide day item layout, exposing a progress bar, date and high/low tide text views, and
 * a divider view under a ConstraintLayout root. The inflate overloads produce the view tree and
 * pass it to bind, which checks the five child ids in a fixed order. The binding is built only
 * when all five are found; otherwise a NullPointerException names the first missing id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemDaysTideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In the androidx widget, ContentLoadingProgressBar delays its show and hide calls to avoid
   * brief flashes. The binding only stores the reference.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTideHigh;

  @NonNull
  public final TextView tvTideLow;

  @NonNull
  public final View viewDivider;

  private ItemDaysTideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar progress, @NonNull TextView tvDate,
      @NonNull TextView tvTideHigh, @NonNull TextView tvTideLow, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvDate = tvDate;
    this.tvTideHigh = tvTideHigh;
    this.tvTideLow = tvTideLow;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaysTideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters, but inflation never attaches, because attaching during
   * inflation returns the parent rather than the item root that bind expects. A true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemDaysTideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_days_tide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaysTideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.progress;
      // The findChildViewById result is assigned to the declared type, so a view with this id of
      // another class throws a ClassCastException rather than returning null.
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTideHigh;
      TextView tvTideHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTideHigh == null) {
        break missingId;
      }

      id = R.id.tvTideLow;
      TextView tvTideLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTideLow == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemDaysTideBinding((ConstraintLayout) rootView, progress, tvDate, tvTideHigh,
          tvTideLow, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
