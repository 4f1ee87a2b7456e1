/*
 * Binds the layout_flower_map_share_dialog layout, a ConstraintLayout root with five required
 * views plus an embedded place-dialog section. bind looks each one up by id in a fixed order. The
 * section found at layout_dialog is passed to LayoutFlowerPlaceDialogBinding.bind, so its eleven
 * children become reachable through the layoutDialog field. Any absent view stops binding with a
 * NullPointerException naming it.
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
import com.alnenor.view.CTextView;

public final class LayoutFlowerMapShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView btnLongClick;

  @NonNull
  public final ImageView ivMapScreenshot;

  /**
   * This is a nested binding rather than a plain view: its own fields reach the section's
   * children, and its getRoot is the view found at layout_dialog.
   */
  @NonNull
  public final LayoutFlowerPlaceDialogBinding layoutDialog;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvSlogan;

  private LayoutFlowerMapShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView btnLongClick, @NonNull ImageView ivMapScreenshot,
      @NonNull LayoutFlowerPlaceDialogBinding layoutDialog, @NonNull ImageView shareFrom,
      @NonNull ImageView shareQrCode, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.ivMapScreenshot = ivMapScreenshot;
    this.layoutDialog = layoutDialog;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlowerMapShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlowerMapShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_flower_map_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowerMapShareDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_long_click;
      CTextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.iv_map_screenshot;
      ImageView ivMapScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshot == null) {
        break missingId;
      }

      id = R.id.layout_dialog;
      // Held as a plain View because only its presence is checked here; its typed children come
      // from the nested bind.
      View layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }
      // The nested bind can throw its own exception for an absent child. That exception leaves
      // this method directly, with the nested id in its message, bypassing the missingId block. It
      // fires before share_from, share_qr_code and tv_slogan are checked, and it also requires the
      // view at layout_dialog to be a ConstraintLayout.
      LayoutFlowerPlaceDialogBinding binding_layoutDialog = LayoutFlowerPlaceDialogBinding.bind(layoutDialog);

      id = R.id.share_from;
      ImageView shareFrom = ViewBindings.findChildViewById(rootView, id);
      if (shareFrom == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      ImageView shareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      return new LayoutFlowerMapShareDialogBinding((ConstraintLayout) rootView, btnLongClick,
          ivMapScreenshot, binding_layoutDialog, shareFrom, shareQrCode, tvSlogan);
    }
    // Only ids looked up in this method reach here. For example, an absent tv_slogan leaves id at
    // R.id.tv_slogan for getResourceName to name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
