/*
 * Wraps the views of R.layout.layout_drive_weather_info: a TabLayout above a
 * BottomScrollRecyclerView, close and share icons, back and location texts, a divider, a
 * LinearLayout container and a background view. Both inflate overloads create the view tree and
 * hand it to bind. bind resolves every view by id and constructs the binding only if none is
 * missing; otherwise it throws. The root must be a ConstraintLayout and also serves as
 * layoutContent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.alnenor.activity.R;
import com.alnenor.view.recyclerview.BottomScrollRecyclerView;

public final class LayoutSolveFenInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  /**
   * Same instance as the private rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BottomScrollRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final View viewBac;

  private LayoutSolveFenInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout llContent,
      @NonNull BottomScrollRecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvBack, @NonNull TextView tvLocation, @NonNull View viewBac) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.layoutContent = layoutContent;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvBack = tvBack;
    this.tvLocation = tvLocation;
    this.viewBac = viewBac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, nothing attached, so the root is left for the caller to
   * place.
   */
  @NonNull
  public static LayoutSolveFenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only for layout params. Adding the view is done
   * separately, and only when attachToParent is true, so a null parent is allowed only with false.
   */
  @NonNull
  public static LayoutSolveFenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drive_weather_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before checking the result, so after a break id identifies exactly
   * the view that failed. Views after it are never searched.
   */
  @NonNull
  public static LayoutSolveFenInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // No id lookup here; the root itself is the content layout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BottomScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      return new LayoutSolveFenInfoBinding((ConstraintLayout) rootView, divider, ivClose, ivShare,
          layoutContent, llContent, recyclerView, tabLayout, tvBack, tvLocation, viewBac);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
