/*
 * Turns the vip_rights_item_layout layout into typed references to two TextViews, an ImageView and
 * the ConstraintLayout root. inflate creates the tree from the resource and hands its root to
 * bind. bind resolves each child by id in a fixed order and builds the holder only when all three
 * exist.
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

public final class VipRightsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipRightsItemDescribe;

  @NonNull
  public final ImageView vipRightsItemIv;

  @NonNull
  public final TextView vipRightsItemTittle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private VipRightsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vipRightsItemDescribe, @NonNull ImageView vipRightsItemIv,
      @NonNull TextView vipRightsItemTittle) {
    this.rootView = rootView;
    this.vipRightsItemDescribe = vipRightsItemDescribe;
    this.vipRightsItemIv = vipRightsItemIv;
    this.vipRightsItemTittle = vipRightsItemTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRightsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRightsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_rights_item_layout, parent, false);
    // addView is called on parent here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRightsItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.vip_rights_item_describe;
      // Lookups run in the order describe, iv, tittle. An earlier failure hides later ones, so
      // only the first absent id is reported.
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

      return new VipRightsItemLayoutBinding((ConstraintLayout) rootView, vipRightsItemDescribe,
          vipRightsItemIv, vipRightsItemTittle);
    }
    // Example: if vip_rights_item_describe exists but vip_rights_item_iv does not, the second
    // check breaks with id set to R.id.vip_rights_item_iv. getResourceName turns it into the
    // package:id/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
