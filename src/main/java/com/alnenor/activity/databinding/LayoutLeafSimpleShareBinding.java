/*
 * Binds the simple share layout by inflating it, finding eight required children under its
 * ConstraintLayout root, and keeping them in final fields. It uses several ids that the share
 * dialog layout also uses, but it has no nested card binding, and iv_map_screenshot is typed
 * RoundCornerImageView here. bind throws NullPointerException naming the first id it cannot find.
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
import com.alnenor.view.RoundCornerImageView;

public final class LayoutLeafSimpleShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView btnLongClick;

  /**
   * The lookup assigns the view under iv_map_screenshot to this type, so the layout must declare a
   * RoundCornerImageView there; a plain ImageView would throw ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivMapScreenshot;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvMapMessage;

  /**
   * The view under tv_share_desc is assigned to an ImageView, so the layout must declare an
   * ImageView there, or the assignment throws ClassCastException. tvShareTitle follows the same
   * rule.
   */
  @NonNull
  public final ImageView tvShareDesc;

  @NonNull
  public final ImageView tvShareTitle;

  @NonNull
  public final TextView tvSlogan;

  private LayoutLeafSimpleShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView btnLongClick, @NonNull RoundCornerImageView ivMapScreenshot,
      @NonNull ImageView shareFrom, @NonNull ImageView shareQrCode, @NonNull TextView tvMapMessage,
      @NonNull ImageView tvShareDesc, @NonNull ImageView tvShareTitle, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.ivMapScreenshot = ivMapScreenshot;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvMapMessage = tvMapMessage;
    this.tvShareDesc = tvShareDesc;
    this.tvShareTitle = tvShareTitle;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafSimpleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeafSimpleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_leaf_simple_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeafSimpleShareBinding bind(@NonNull View rootView) {
    int id;
    // Each miss leaves id set to the failed lookup's id and jumps past the return. If only
    // tv_slogan is missing, for example, all seven earlier lookups succeed and the message names
    // tv_slogan.
    missingId: {
      id = R.id.btn_long_click;
      CTextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.iv_map_screenshot;
      RoundCornerImageView ivMapScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshot == null) {
        break missingId;
      }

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

      id = R.id.tv_map_message;
      TextView tvMapMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMessage == null) {
        break missingId;
      }

      id = R.id.tv_share_desc;
      ImageView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      ImageView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new LayoutLeafSimpleShareBinding((ConstraintLayout) rootView, btnLongClick,
          ivMapScreenshot, shareFrom, shareQrCode, tvMapMessage, tvShareDesc, tvShareTitle,
          tvSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
