/*
 * Binds the ride VIP dialog layout: close and map images, title texts, a checkbox beside an
 * agreement text, a RecyclerView of options and a bottom ConstraintLayout. bind checks the nine
 * children one after another and stops at the first missing one, so the binding is built only when
 * all of them are present. The two inflate overloads differ only in whether a parent is supplied
 * and the result attached.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutRideVipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipMap;

  @NonNull
  public final TextView openingVip;

  @NonNull
  public final RecyclerView openingVipList;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vipAgreement;

  private LayoutRideVipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivClose, @NonNull ImageView ivVipMap, @NonNull TextView openingVip,
      @NonNull RecyclerView openingVipList, @NonNull ConstraintLayout rlBottom,
      @NonNull TextView subTitle, @NonNull TextView tvTitle, @NonNull TextView vipAgreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivClose = ivClose;
    this.ivVipMap = ivVipMap;
    this.openingVip = openingVip;
    this.openingVipList = openingVipList;
    this.rlBottom = rlBottom;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
    this.vipAgreement = vipAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRideVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRideVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here; the flag is honoured by the explicit addView below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_ride_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRideVipDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      // findChildViewById searches the root's children and their descendants and returns the first
      // match in child order. A root that is not a ViewGroup makes every lookup here return null.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivVipMap;
      ImageView ivVipMap = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMap == null) {
        break missingId;
      }

      id = R.id.openingVip;
      TextView openingVip = ViewBindings.findChildViewById(rootView, id);
      if (openingVip == null) {
        break missingId;
      }

      id = R.id.openingVipList;
      // The generic lookup casts to RecyclerView at the assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      RecyclerView openingVipList = ViewBindings.findChildViewById(rootView, id);
      if (openingVipList == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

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

      id = R.id.vipAgreement;
      TextView vipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreement == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found, so a wrong
      // root type surfaces only once all lookups succeed.
      return new LayoutRideVipDialogBinding((ConstraintLayout) rootView, checkbox, ivClose,
          ivVipMap, openingVip, openingVipList, rlBottom, subTitle, tvTitle, vipAgreement);
    }
    // id still holds the failed lookup; if both checkbox and vipAgreement were absent, the message
    // names checkbox, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
