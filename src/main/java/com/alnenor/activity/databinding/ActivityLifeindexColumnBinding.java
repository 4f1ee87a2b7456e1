/*
 * Gives typed access to the children of the activity_lifeindex_column layout: a CommonToolbar, a
 * RecyclerView, a ConstraintLayout, an ImageView and two TextViews. inflate builds the layout and
 * passes its root to bind, or a caller hands an existing root to bind directly. bind looks up the
 * six children by ID in a fixed order and throws, naming the first one absent, unless all are
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class ActivityLifeindexColumnBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a root of another type fails with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivException;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final RecyclerView rvColumns;

  @NonNull
  public final CommonToolbar titlebar;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private, so only bind creates instances, and only once all six lookups have succeeded.
   */
  private ActivityLifeindexColumnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivException,
      @NonNull ConstraintLayout layoutState, @NonNull RecyclerView rvColumns,
      @NonNull CommonToolbar titlebar, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivException = ivException;
    this.layoutState = layoutState;
    this.rvColumns = rvColumns;
    this.titlebar = titlebar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeindexColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeindexColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the explicit addView below does any attaching, and
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lifeindex_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifeindexColumnBinding bind(@NonNull View rootView) {
    // id tracks the lookup just tried, so if rv_columns is missing, id still equals
    // R.id.rv_columns when the message is built.
    int id;
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivException;
      ImageView ivException = ViewBindings.findChildViewById(rootView, id);
      if (ivException == null) {
        break missingId;
      }

      id = R.id.layout_state;
      ConstraintLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_columns;
      RecyclerView rvColumns = ViewBindings.findChildViewById(rootView, id);
      if (rvColumns == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CommonToolbar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so with a wrong root type a
      // missing child is reported first.
      return new ActivityLifeindexColumnBinding((LinearLayout) rootView, btnRetry, ivException,
          layoutState, rvColumns, titlebar, tvMsg);
    }
    // Converts the failing ID to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
