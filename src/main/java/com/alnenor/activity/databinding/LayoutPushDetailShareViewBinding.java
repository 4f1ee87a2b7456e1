/*
 * Binds the views of layout_push_detail_share_view to typed final fields, so callers can reach the
 * location check boxes, the share buttons, the preview image and the labels without looking each
 * one up. inflate adds the layout's views straight into a parent the caller supplies and then
 * passes that parent to bind, so the parent becomes the binding's root. bind looks up all eighteen
 * child ids in a fixed order. It builds an instance only when every one is found; otherwise it
 * throws, naming the first id that is absent. Instances never change after construction.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class LayoutPushDetailShareViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any View and stores it without a cast; after
   * inflate it is the caller's parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgLocation;

  @NonNull
  public final CheckBox btnAreaLocation;

  @NonNull
  public final CheckBox btnDetailLocation;

  @NonNull
  public final CTextView btnDownload;

  @NonNull
  public final CTextView btnMoments;

  @NonNull
  public final CheckBox btnNoLocation;

  @NonNull
  public final CTextView btnOther;

  @NonNull
  public final CTextView btnWeixin;

  @NonNull
  public final Group groupLocation;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ConstraintLayout layoutBottomShare;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView titleLocation;

  @NonNull
  public final TextView tvAreaLocation;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDetailLocation;

  @NonNull
  public final TextView tvNoLocation;

  @NonNull
  public final TextView tvShareTo;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private LayoutPushDetailShareViewBinding(@NonNull View rootView, @NonNull View bgLocation,
      @NonNull CheckBox btnAreaLocation, @NonNull CheckBox btnDetailLocation,
      @NonNull CTextView btnDownload, @NonNull CTextView btnMoments, @NonNull CheckBox btnNoLocation,
      @NonNull CTextView btnOther, @NonNull CTextView btnWeixin, @NonNull Group groupLocation,
      @NonNull ImageView ivPreview, @NonNull ConstraintLayout layoutBottomShare,
      @NonNull ScrollView scrollLayout, @NonNull TextView titleLocation,
      @NonNull TextView tvAreaLocation, @NonNull TextView tvCancel, @NonNull TextView tvDetailLocation,
      @NonNull TextView tvNoLocation, @NonNull TextView tvShareTo) {
    // Each view found by bind is stored as it is; no further checks happen after the lookups.
    this.rootView = rootView;
    this.bgLocation = bgLocation;
    this.btnAreaLocation = btnAreaLocation;
    this.btnDetailLocation = btnDetailLocation;
    this.btnDownload = btnDownload;
    this.btnMoments = btnMoments;
    this.btnNoLocation = btnNoLocation;
    this.btnOther = btnOther;
    this.btnWeixin = btnWeixin;
    this.groupLocation = groupLocation;
    this.ivPreview = ivPreview;
    this.layoutBottomShare = layoutBottomShare;
    this.scrollLayout = scrollLayout;
    this.titleLocation = titleLocation;
    this.tvAreaLocation = tvAreaLocation;
    this.tvCancel = tvCancel;
    this.tvDetailLocation = tvDetailLocation;
    this.tvNoLocation = tvNoLocation;
    this.tvShareTo = tvShareTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this returns the caller's parent, which may also hold views that are not part
    // of this layout.
    return rootView;
  }

  @NonNull
  public static LayoutPushDetailShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here, unlike the other inflate methods in this document, because the
    // layout's views are added to it and it then serves as the root; a null fails at once with the
    // message parent instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it and returns
    // the parent, so the return value is not needed.
    inflater.inflate(R.layout.layout_push_detail_share_view, parent);
    // The new views are now descendants of parent, so every id can be resolved by looking under
    // it.
    return bind(parent);
  }

  @NonNull
  public static LayoutPushDetailShareViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if bg_location, btn_area_location and btn_detail_location resolve but
    // btn_download does not, the block exits with id equal to R.id.btn_download and the later ids
    // are never tried.
    missingId: {
      id = R.id.bg_location;
      View bgLocation = ViewBindings.findChildViewById(rootView, id);
      if (bgLocation == null) {
        break missingId;
      }

      id = R.id.btn_area_location;
      CheckBox btnAreaLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnAreaLocation == null) {
        break missingId;
      }

      id = R.id.btn_detail_location;
      CheckBox btnDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailLocation == null) {
        break missingId;
      }

      id = R.id.btn_download;
      CTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_moments;
      CTextView btnMoments = ViewBindings.findChildViewById(rootView, id);
      if (btnMoments == null) {
        break missingId;
      }

      id = R.id.btn_no_location;
      CheckBox btnNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnNoLocation == null) {
        break missingId;
      }

      id = R.id.btn_other;
      CTextView btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btn_weixin;
      CTextView btnWeixin = ViewBindings.findChildViewById(rootView, id);
      if (btnWeixin == null) {
        break missingId;
      }

      id = R.id.group_location;
      // The Group is looked up like every other view, so a layout without a Group carrying this id
      // makes bind fail here.
      Group groupLocation = ViewBindings.findChildViewById(rootView, id);
      if (groupLocation == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_bottom_share;
      ConstraintLayout layoutBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomShare == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.title_location;
      TextView titleLocation = ViewBindings.findChildViewById(rootView, id);
      if (titleLocation == null) {
        break missingId;
      }

      id = R.id.tv_area_location;
      TextView tvAreaLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaLocation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_detail_location;
      TextView tvDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLocation == null) {
        break missingId;
      }

      id = R.id.tv_no_location;
      TextView tvNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLocation == null) {
        break missingId;
      }

      id = R.id.tv_share_to;
      TextView tvShareTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTo == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed, so every field of the new binding is
      // non-null.
      return new LayoutPushDetailShareViewBinding(rootView, bgLocation, btnAreaLocation,
          btnDetailLocation, btnDownload, btnMoments, btnNoLocation, btnOther, btnWeixin,
          groupLocation, ivPreview, layoutBottomShare, scrollLayout, titleLocation, tvAreaLocation,
          tvCancel, tvDetailLocation, tvNoLocation, tvShareTo);
    }
    // getResourceName gives the full package:type/entry form, so in the btn_download case above
    // the message ends with id/btn_download after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
