/*
 * Binds the typhoon model VIP guide layout: a ConstraintLayout root holding a CardView, a
 * FrameLayout, three image views and two text views. inflate builds the tree from
 * layout_typhoon_model_vip_guide and passes the root to bind. bind resolves the seven children by
 * id in order and stops at the first missing one with a NullPointerException naming it.
 * layoutContent is not looked up as a child: it is the root itself, held in a second field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutTyphoonModelVipGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type is com.alnenor.ui.colorcardview.CardView, not the androidx class; the view under
   * clBuy must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView clBuy;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivVipBg;

  /**
   * The same object as rootView, exposed as a public field while rootView stays private and is
   * reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutTyphoonModelVipGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView clBuy, @NonNull FrameLayout flContent, @NonNull ImageView ivClose,
      @NonNull ImageView ivTag, @NonNull ImageView ivVipBg,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView subTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBuy = clBuy;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.ivTag = ivTag;
    this.ivVipBg = ivVipBg;
    this.layoutContent = layoutContent;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonModelVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonModelVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build the root's LayoutParams; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_typhoon_model_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonModelVipGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.clBuy;
      CardView clBuy = ViewBindings.findChildViewById(rootView, id);
      if (clBuy == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivVipBg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      // Taken from rootView directly, with no lookup or null check, because findChildViewById
      // searches only below the root. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before subTitle and tvTitle are looked up.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTyphoonModelVipGuideBinding((ConstraintLayout) rootView, clBuy, flContent,
          ivClose, ivTag, ivVipBg, layoutContent, subTitle, tvTitle);
    }
    // Example: if ivTag is missing, id still holds its id, subTitle and tvTitle are never looked
    // up, and the message ends with ivTag's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
