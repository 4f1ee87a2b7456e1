/*
 * Binds the list_item_svip_sku_v2 layout, a ConstraintLayout root with six required children: a
 * pay-channel image and five text views. The inflate overloads create the tree and delegate to
 * bind. bind resolves the children by id in a fixed order and throws as soon as one is missing.
 * Unlike the bottom-SKU binding, this layout has no nested content container, so the constructor
 * receives only the root and these six views.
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

public final class ListItemSvipSkuV2Binding implements ViewBinding {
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

  private ListItemSvipSkuV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPayChannels, @NonNull TextView priceTag,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvProductTag) {
    this.rootView = rootView;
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
  public static ListItemSvipSkuV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSvipSkuV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attach. Attaching is done afterwards with addView, so
    // the returned root is the item view rather than parent. A null parent combined with
    // attachToParent set to true throws from addView.
    View root = inflater.inflate(R.layout.list_item_svip_sku_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSvipSkuV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit. Any failed lookup breaks out with id still set to
    // the view that could not be found, and only the success path returns from inside the block.
    missingId: {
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

      // All six lookups succeeded at this point. The root cast assumes the layout's top element is
      // a ConstraintLayout.
      return new ListItemSvipSkuV2Binding((ConstraintLayout) rootView, ivPayChannels, priceTag,
          tvOriginalPrice, tvPrice, tvProductName, tvProductTag);
    }
    // getResourceName turns the numeric id into its package-qualified name so the error identifies
    // the missing view. An id unknown to these resources would make this call itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
