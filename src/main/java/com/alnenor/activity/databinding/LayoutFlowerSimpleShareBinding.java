/*
 * Binds the layout_flower_simple_share layout, a ConstraintLayout root with eight required views.
 * These include a RoundCornerImageView at iv_map_screenshot and ImageViews at tv_share_desc and
 * tv_share_title. inflate builds the tree and hands its root to bind. bind looks up each id in
 * field order and returns a binding holding all the views, or throws a NullPointerException naming
 * the first id it could not find.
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

public final class LayoutFlowerSimpleShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView btnLongClick;

  /**
   * Declared as RoundCornerImageView, so the view at iv_map_screenshot in this layout must be that
   * class or a subclass. LayoutFlowerMapShareDialogBinding, by contrast, holds the same id as a
   * plain ImageView.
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
   * Typed ImageView despite the tv prefix, so callers get image methods here, not TextView ones;
   * the same holds for tvShareTitle.
   */
  @NonNull
  public final ImageView tvShareDesc;

  @NonNull
  public final ImageView tvShareTitle;

  @NonNull
  public final TextView tvSlogan;

  private LayoutFlowerSimpleShareBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutFlowerSimpleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlowerSimpleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attachment under this method's control;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_flower_simple_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowerSimpleShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so that, after a break, it holds the absent view's id. A
      // layout lacking both tv_share_desc and tv_slogan reports tv_share_desc, the earlier of the
      // two.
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

      // The root must be a ConstraintLayout; a different root type throws ClassCastException here
      // instead of the missing-id error.
      return new LayoutFlowerSimpleShareBinding((ConstraintLayout) rootView, btnLongClick,
          ivMapScreenshot, shareFrom, shareQrCode, tvMapMessage, tvShareDesc, tvShareTitle,
          tvSlogan);
    }
    // getResourceName resolves the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
