/*
 * Binds the card detail SVIP item layout, exposing a background ConstraintLayout, an icon and
 * content text under the ConstraintLayout root. Inflation hands the root to bind, which finds the
 * three child ids in order and builds the binding only when all of them exist. Otherwise bind
 * reports the first missing id by resource name.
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

public final class ItemDialogCardDetailSvipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clBg is found by id below the root. Unlike ItemCardOrderBinding.content, it is not the root
   * object itself.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  private ItemDialogCardDetailSvipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCardDetailSvipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCardDetailSvipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Attaching after inflation keeps the returned
    // root as this item rather than the parent.
    View root = inflater.inflate(R.layout.item_dialog_card_detail_svip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCardDetailSvipLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemDialogCardDetailSvipLayoutBinding((ConstraintLayout) rootView, clBg, ivIcon,
          tvContent);
    }
    // This is reached only through a break, so id is the first of cl_bg, iv_icon and tv_content
    // that was not found. For example, a missing iv_icon reports iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
