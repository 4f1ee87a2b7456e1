/*
 * Wraps one row of the rights list from the vip_center_test_a_rights_item_layout layout. It
 * follows the same path as the page binding: inflate ends in bind, bind resolves four ids under a
 * ConstraintLayout root, and it throws on the first one that is missing. An instance only holds
 * the found views.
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

/**
 * Each instance belongs to one inflated row, so every row needs its own inflate or bind call.
 */
public final class VipCenterTestARightsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipRightsItemDescribe;

  @NonNull
  public final ImageView vipRightsItemIv;

  @NonNull
  public final TextView vipRightsItemTittle;

  @NonNull
  public final ImageView vipType;

  private VipCenterTestARightsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vipRightsItemDescribe, @NonNull ImageView vipRightsItemIv,
      @NonNull TextView vipRightsItemTittle, @NonNull ImageView vipType) {
    this.rootView = rootView;
    this.vipRightsItemDescribe = vipRightsItemDescribe;
    this.vipRightsItemIv = vipRightsItemIv;
    this.vipRightsItemTittle = vipRightsItemTittle;
    this.vipType = vipType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCenterTestARightsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterTestARightsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching happens in the following step, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_center_test_a_rights_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCenterTestARightsItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The ids are checked in the order describe, icon, title, type. If describe and type are both
    // absent, only describe is named in the error.
    missingId: {
      id = R.id.vip_rights_item_describe;
      TextView vipRightsItemDescribe = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsItemDescribe == null) {
        break missingId;
      }

      id = R.id.vip_rights_item_iv;
      ImageView vipRightsItemIv = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsItemIv == null) {
        break missingId;
      }

      id = R.id.vip_rights_item_tittle;
      TextView vipRightsItemTittle = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsItemTittle == null) {
        break missingId;
      }

      id = R.id.vip_type;
      ImageView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails here with ClassCastException, after
      // the four lookups have succeeded.
      return new VipCenterTestARightsItemLayoutBinding((ConstraintLayout) rootView,
          vipRightsItemDescribe, vipRightsItemIv, vipRightsItemTittle, vipType);
    }
    // This is reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
