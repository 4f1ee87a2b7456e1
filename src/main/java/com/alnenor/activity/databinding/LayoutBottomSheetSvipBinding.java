/*
 * Binds the views of the layout_bottom_sheet_svip layout to eight typed final fields. inflate
 * builds the tree from that layout and passes its root to bind. bind finds each child id in turn
 * and constructs the binding only when all are present. A missing id stops the lookups and is
 * thrown as a NullPointerException carrying its resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutBottomSheetSvipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * A ConstraintLayout nested under the root, distinct from the private rootView.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView openVip;

  /**
   * Only the reference is held. The binding sets no adapter or layout manager on either
   * RecyclerView, so callers must do that before items can show.
   */
  @NonNull
  public final RecyclerView recyclerBanner;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vipAgreement;

  /**
   * Private; bind is the only path to a binding, and it passes only views it has checked for null.
   */
  private LayoutBottomSheetSvipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ConstraintLayout clBottom,
      @NonNull TextView openVip, @NonNull RecyclerView recyclerBanner,
      @NonNull RecyclerView rvProduct, @NonNull TextView tvDetail, @NonNull TextView tvTitle,
      @NonNull TextView vipAgreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clBottom = clBottom;
    this.openVip = openVip;
    this.recyclerBanner = recyclerBanner;
    this.rvProduct = rvProduct;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
    this.vipAgreement = vipAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetSvipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's root even when parent is given, and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_svip, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetSvipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // Breaking out of this block skips the return and falls to the throw, where id still names the
    // failed lookup.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.recyclerBanner;
      RecyclerView recyclerBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBanner == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups have passed.
      return new LayoutBottomSheetSvipBinding((ConstraintLayout) rootView, checkbox, clBottom,
          openVip, recyclerBanner, rvProduct, tvDetail, tvTitle, vipAgreement);
    }
    // Example: with checkbox and clBottom present but openVip absent, id equals R.id.openVip and
    // the message names openVip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
