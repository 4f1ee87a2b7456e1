/*
 * Binds the ConstraintLayout root of listitem_vip_center_sku to eleven required child views, each
 * reachable through a public final field. inflate builds the tree from the layout and delegates to
 * bind. bind resolves the ids in alphabetical order and builds the holder only when every view is
 * found. If a view is missing, the id of the first one absent goes into a NullPointerException and
 * no holder is created. The holder never looks views up again after it is built.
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

public final class ListitemVipCenterSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ImageView ivPayChannelOne;

  @NonNull
  public final ImageView ivPayChannelTwo;

  /**
   * Typed ConstraintLayout, not ImageView: bind assigns the iv_pay_channels lookup to a
   * ConstraintLayout variable, so changing that view's class in the layout means changing this
   * field and that variable together.
   */
  @NonNull
  public final ConstraintLayout ivPayChannels;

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
  public final View vLine;

  @NonNull
  public final View viewBg;

  private ListitemVipCenterSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrice, @NonNull ImageView ivPayChannelOne,
      @NonNull ImageView ivPayChannelTwo, @NonNull ConstraintLayout ivPayChannels,
      @NonNull TextView priceTag, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvProductTag, @NonNull View vLine,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.ivPayChannelOne = ivPayChannelOne;
    this.ivPayChannelTwo = ivPayChannelTwo;
    this.ivPayChannels = ivPayChannels;
    this.priceTag = priceTag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductTag = tvProductTag;
    this.vLine = vLine;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemVipCenterSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: nothing is attached, and root
    // layout params are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemVipCenterSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item view itself; attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.listitem_vip_center_sku, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemVipCenterSkuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Order matters only for the report. If iv_pay_channel_two is absent, cl_price and
    // iv_pay_channel_one have already been found, id holds R.id.iv_pay_channel_two at the break,
    // and the message names that id alone.
    missingId: {
      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.iv_pay_channel_one;
      ImageView ivPayChannelOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPayChannelOne == null) {
        break missingId;
      }

      id = R.id.iv_pay_channel_two;
      ImageView ivPayChannelTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPayChannelTwo == null) {
        break missingId;
      }

      id = R.id.iv_pay_channels;
      // Same id suffix as ivPayChannels in the other sku binding, but a different class. Each
      // binding checks only the class its own local variable declares.
      ConstraintLayout ivPayChannels = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_line;
      // vLine and viewBg are plain Views, so any view class with these ids passes the type check.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A root of another class fails with
      // ClassCastException, not the missing-view exception.
      return new ListitemVipCenterSkuBinding((ConstraintLayout) rootView, clPrice, ivPayChannelOne,
          ivPayChannelTwo, ivPayChannels, priceTag, tvOriginalPrice, tvPrice, tvProductName,
          tvProductTag, vLine, viewBg);
    }
    // Runs only on a break, so id always holds the first identifier that findChildViewById could
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
