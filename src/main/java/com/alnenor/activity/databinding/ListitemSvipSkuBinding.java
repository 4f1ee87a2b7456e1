/*
 * Wraps the ConstraintLayout root of listitem_svip_sku and its seven required child views in one
 * immutable holder. inflate creates the tree from that layout and hands it to bind. bind looks up
 * each child by id, stops at the first absent one, and otherwise calls the private constructor
 * with every reference. The fields are set once, so if a view in the tree is later replaced, the
 * field still points at the old instance.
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

public final class ListitemSvipSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPayChannels;

  @NonNull
  public final TextView priceTag;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductTag;

  @NonNull
  public final View viewBg;

  private ListitemSvipSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPayChannels, @NonNull TextView priceTag,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvProductTag, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivPayChannels = ivPayChannels;
    this.priceTag = priceTag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductTag = tvProductTag;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSvipSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into
    // LayoutParams. The view gets params only when whatever later adds it supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSvipSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_svip_sku, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSvipSkuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run top to bottom and id is reassigned before each one. If both tv_price and view_bg
    // were absent, the block breaks while id still holds R.id.tv_price, so only tv_price is named
    // and view_bg is never searched.
    missingId: {
      id = R.id.iv_pay_channels;
      // The declared local type sets the expected class. A view that has this id but is not an
      // ImageView throws ClassCastException here instead of breaking out.
      ImageView ivPayChannels = ViewBindings.findChildViewById(rootView, id);
      if (ivPayChannels == null) {
        break missingId;
      }

      id = R.id.price_tag;
      TextView priceTag = ViewBindings.findChildViewById(rootView, id);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_tag;
      TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ListitemSvipSkuBinding((ConstraintLayout) rootView, ivPayChannels, priceTag,
          tvOriginalPrice, tvPrice, tvProductName, tvProductTag, viewBg);
    }
    // getResourceName returns the package:type/entry form, so the message names the layout id
    // rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
