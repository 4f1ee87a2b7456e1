/*
 * Binds the share dialog layout by inflating it, finding eight required children under the
 * ConstraintLayout root, and keeping them in final fields. The child layout_dialog is itself
 * wrapped by LayoutLeafPlaceDialogBinding.bind, so that card's own children are checked as part of
 * this bind. Both inflate overloads funnel into bind, which throws NullPointerException carrying
 * the resource name of the first id it fails to find.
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

public final class LayoutLeafMapShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView btnLongClick;

  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivMapScreenshot;

  /**
   * Nested binding whose root is the view found under layout_dialog; its fields reach that card's
   * children.
   */
  @NonNull
  public final LayoutLeafPlaceDialogBinding layoutDialog;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final View viewBg;

  private LayoutLeafMapShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView btnLongClick, @NonNull View guideView,
      @NonNull ImageView ivMapScreenshot, @NonNull LayoutLeafPlaceDialogBinding layoutDialog,
      @NonNull ImageView shareFrom, @NonNull ImageView shareQrCode, @NonNull TextView tvSlogan,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.guideView = guideView;
    this.ivMapScreenshot = ivMapScreenshot;
    this.layoutDialog = layoutDialog;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvSlogan = tvSlogan;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafMapShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeafMapShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_leaf_map_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeafMapShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Each miss leaves id set to the failed id and jumps past the
    // return, so the message names the first absent view; if guideView is missing, for example,
    // the message ends with the resource name of guideView.
    missingId: {
      id = R.id.btn_long_click;
      CTextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.iv_map_screenshot;
      ImageView ivMapScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshot == null) {
        break missingId;
      }

      id = R.id.layout_dialog;
      View layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }
      // The nested card is bound here, before the remaining lookups. So a child missing inside
      // layout_dialog throws from LayoutLeafPlaceDialogBinding.bind with that child's id, even if
      // a later view such as share_from is also absent. That bind also casts layout_dialog to
      // ConstraintLayout.
      LayoutLeafPlaceDialogBinding binding_layoutDialog = LayoutLeafPlaceDialogBinding.bind(layoutDialog);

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

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new LayoutLeafMapShareDialogBinding((ConstraintLayout) rootView, btnLongClick,
          guideView, ivMapScreenshot, binding_layoutDialog, shareFrom, shareQrCode, tvSlogan,
          viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
