/*
 * Holds typed references to the views of the begin_guide_option_1_new layout, so callers can reach
 * the app bar, collapsing toolbar, header image, list and text views without their own lookups.
 * Both inflate overloads build the layout and hand its root to bind. bind looks up each required
 * view by ID in a fixed order and either returns a finished instance or throws. Every reference is
 * resolved once, so after construction the object never changes and all its fields are non-null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alnenor.activity.R;

public final class BeginGuideOption1NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView headBgIv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleRight;

  /**
   * Private, so instances come only from bind, which has already found each argument before it
   * gets here.
   */
  private BeginGuideOption1NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout clNext,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView headBgIv,
      @NonNull RecyclerView rv, @NonNull Toolbar toolbar, @NonNull TextView tvNext,
      @NonNull TextView tvSkip, @NonNull TextView tvTitleCenter, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clNext = clNext;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.headBgIv = headBgIv;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuideOption1NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuideOption1NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false because with true the inflater would return parent instead of the
    // layout's own root, which is the view bind must receive; a non-null parent still lets the
    // inflater give the root layout params that fit it.
    View root = inflater.inflate(R.layout.begin_guide_option_1_new, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static BeginGuideOption1NewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the ID tried last; if both cl_next and
      // tv_skip were absent, the error would name cl_next because the search stops there.
      id = R.id.appbar;
      // findChildViewById returns null rather than throwing when no view with this ID is found,
      // which the null checks below rely on.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.head_bg_iv;
      ImageView headBgIv = ViewBindings.findChildViewById(rootView, id);
      if (headBgIv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other view type throws
      // ClassCastException even when every child is present.
      return new BeginGuideOption1NewBinding((ConstraintLayout) rootView, appbar, clNext,
          collapsingToolbarLayout, headBgIv, rv, toolbar, tvNext, tvSkip, tvTitleCenter,
          tvTitleRight);
    }
    // Turns the numeric ID into its resource name, e.g. com.alnenor.activity:id/tv_skip, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, since the block otherwise ends in a return, so the exception
    // always names one view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
