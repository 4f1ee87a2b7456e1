/*
 * Holds typed references to the views of the layout_forty_days_vip layout so callers reach them
 * without repeated ID lookups. Both inflate overloads build the view tree and pass it to bind,
 * which resolves each child by ID and returns an immutable holder. bind can also wrap a tree that
 * was inflated elsewhere. If a required child is absent, binding stops with a NullPointerException
 * that names its ID.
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

public final class LayoutBrineVoVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, cast rather than looked up, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView tvBuyVipTag;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final ImageView vipTag;

  private LayoutBrineVoVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView tvBuyVipTag, @NonNull ImageView vipBg,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.content = content;
    this.tvBuyVipTag = tvBuyVipTag;
    this.vipBg = vipBg;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrineVoVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-supplied layout params and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrineVoVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets it supply layout params without attaching the view. Attaching
    // happens only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_forty_days_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrineVoVipBinding bind(@NonNull View rootView) {
    // rootView must be a ConstraintLayout, or this cast throws ClassCastException. The child
    // lookups below search only beneath the root, which is why the root is taken directly.
    ConstraintLayout content = (ConstraintLayout) rootView;

    // ID of the view being looked up, reported if that view is missing
    int id;
    // Children are checked in field order and the first absent one breaks out. For example, a tree
    // without vipBg leaves id at R.id.vipBg, so the message ends with a name such as
    // package:id/vipBg.
    missingId: {
      id = R.id.tvBuyVipTag;
      TextView tvBuyVipTag = ViewBindings.findChildViewById(rootView, R.id.tvBuyVipTag);
      if (tvBuyVipTag == null) {
        break missingId;
      }

      id = R.id.vipBg;
      ImageView vipBg = ViewBindings.findChildViewById(rootView, R.id.vipBg);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.vipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, R.id.vipTag);
      if (vipTag == null) {
        break missingId;
      }

      return new LayoutBrineVoVipBinding((ConstraintLayout) rootView, content, tvBuyVipTag, vipBg,
          vipTag);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
