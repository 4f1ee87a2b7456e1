/*
 * Binds the layout_push_detail_feed_back layout to typed fields: two CardView children, a bell
 * icon, a title and the tvYes and tvNo labels, with the root ConstraintLayout also exposed as
 * layoutAfterFeedBack. inflate creates the tree and hands the root to bind. bind looks up each
 * child by id in a fixed order, builds the binding only if all are present, and otherwise throws
 * NullPointerException naming the first missing id.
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
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutPushDetailFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CardView here is the one from com.alnenor.ui.colorcardview, not the AndroidX widget, so the
   * layout must use that class under these ids or bind throws ClassCastException.
   */
  @NonNull
  public final CardView clNo;

  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView ivBell;

  /**
   * The root view itself, the same reference as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutAfterFeedBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private LayoutPushDetailFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView clNo, @NonNull CardView content, @NonNull ImageView ivBell,
      @NonNull ConstraintLayout layoutAfterFeedBack, @NonNull TextView title,
      @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.clNo = clNo;
    this.content = content;
    this.ivBell = ivBell;
    this.layoutAfterFeedBack = layoutAfterFeedBack;
    this.title = title;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushDetailFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushDetailFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the new root rather than the parent.
    // Attaching is done by hand below, and a null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(R.layout.layout_push_detail_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushDetailFeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clNo;
      CardView clNo = ViewBindings.findChildViewById(rootView, id);
      if (clNo == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      // Taken by casting the root, with no lookup and no change to id; findChildViewById only
      // searches below rootView, so the root's own id could not be found that way.
      ConstraintLayout layoutAfterFeedBack = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only after all six child lookups returned non-null; rootView is passed both as the
      // root and as layoutContent's value.
      return new LayoutPushDetailFeedBackBinding((ConstraintLayout) rootView, clNo, content, ivBell,
          layoutAfterFeedBack, title, tvNo, tvYes);
    }
    // id holds the lookup that failed, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
