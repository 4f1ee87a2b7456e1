/*
 * Binds the activity_debug_oaid_detail layout to four fields under a ConstraintLayout root: a
 * title bar, two text views and a plain View. bind resolves them by id in order and throws on the
 * first absent one, so every field of a created binding is non-null.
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
import com.alnenor.view.title.CommonTitleBar;

public final class ActivityDebugOaidDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvContentNew;

  @NonNull
  public final TextView tvContentOld;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup; no narrower cast is
   * applied.
   */
  @NonNull
  public final View view;

  private ActivityDebugOaidDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvContentNew,
      @NonNull TextView tvContentOld, @NonNull View view) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvContentNew = tvContentNew;
    this.tvContentOld = tvContentOld;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugOaidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugOaidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root for bind. Attaching, when asked, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_oaid_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugOaidDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failing branch jumps past the return to the throw below, with id left at the view that
    // was missing.
    missingId: {
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_content_new;
      TextView tvContentNew = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNew == null) {
        break missingId;
      }

      id = R.id.tv_content_old;
      TextView tvContentOld = ViewBindings.findChildViewById(rootView, id);
      if (tvContentOld == null) {
        break missingId;
      }

      // The id is named view, so the message on failure reads package:id/view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The constructor's argument order matches the field order. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityDebugOaidDetailBinding((ConstraintLayout) rootView, titleBar, tvContentNew,
          tvContentOld, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
