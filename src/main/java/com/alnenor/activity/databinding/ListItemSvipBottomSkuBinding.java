/*
 * Keeps typed references to the views of the list_item_svip_bottom_sku layout, whose root is a
 * ConstraintLayout. Both inflate methods build the view tree with a LayoutInflater and pass its
 * root to bind. bind looks up each required child by resource id, stops at the first one that is
 * absent, and otherwise hands all of them to the private constructor. Callers then reach the root
 * through getRoot and the children through the public final fields, which are set once and never
 * reassigned.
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

public final class ListItemSvipBottomSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout with id content, held separately from rootView, which is the outer
   * root of the same layout.
   */
  @NonNull
  public final ConstraintLayout content;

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

  private ListItemSvipBottomSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivPayChannels,
      @NonNull TextView priceTag, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvProductTag) {
    this.rootView = rootView;
    this.content = content;
    this.ivPayChannels = ivPayChannels;
    this.priceTag = priceTag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductTag = tvProductTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSvipBottomSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached anywhere nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSvipBottomSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the inflater build the
    // root's layout params from parent while still returning the inflated root itself for bind. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_svip_bottom_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSvipBottomSkuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view's id. Lookups after that point never run, so only one missing id is reported.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_pay_channels;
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

      // The cast requires the bound root to be a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException.
      return new ListItemSvipBottomSkuBinding((ConstraintLayout) rootView, content, ivPayChannels,
          priceTag, tvOriginalPrice, tvPrice, tvProductName, tvProductTag);
    }
    // Reached only through a break. For example, if tv_price is absent, id still holds
    // R.id.tv_price and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
