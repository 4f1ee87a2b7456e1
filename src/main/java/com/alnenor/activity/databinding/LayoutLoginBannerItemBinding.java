/*
 * Gives typed access to the three child views of the layout_login_banner_item layout, whose root
 * is a LinearLayout. inflate inflates the layout detached, adds it to the parent only when asked,
 * and passes the root to bind. bind checks ivDes, tvVipTips and tvVipTipsTitle in that order and
 * throws on the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;

public final class LayoutLoginBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final TextView tvVipTips;

  @NonNull
  public final TextView tvVipTipsTitle;

  private LayoutLoginBannerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDes,
      @NonNull TextView tvVipTips, @NonNull TextView tvVipTipsTitle) {
    this.rootView = rootView;
    this.ivDes = ivDes;
    this.tvVipTips = tvVipTips;
    this.tvVipTipsTitle = tvVipTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own root even when it is then added to parent;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_login_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBannerItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ivDes;
      ImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.tvVipTips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.tvVipTipsTitle;
      TextView tvVipTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTipsTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all lookups but fails this cast with
      // ClassCastException.
      return new LayoutLoginBannerItemBinding((LinearLayout) rootView, ivDes, tvVipTips,
          tvVipTipsTitle);
    }
    // id still holds the lookup that broke out, e.g. R.id.tvVipTips when only ivDes was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
