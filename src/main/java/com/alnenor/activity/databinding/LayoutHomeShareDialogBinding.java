/*
 * Wraps the views of the layout_home_share_dialog layout, whose root is a ConstraintLayout, in one
 * object whose public final fields hold eighteen child views. The two inflate overloads inflate
 * the layout and hand the result to bind. bind finds each child by its ID in a fixed order and
 * either builds the binding or throws, naming the first ID it did not find. The binding only holds
 * references: it adds no listeners and changes no view state, so callers set text, images and
 * clicks through the fields and place getRoot() in a window or container themselves.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class LayoutHomeShareDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CTextView, so the generic lookup in bind is cast on assignment; a view of another
   * class under btn_long_click throws ClassCastException instead of the missing-ID exception.
   */
  @NonNull
  public final CTextView btnLongClick;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout clTopCard;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTopCard;

  @NonNull
  public final ImageView ivTopLayout;

  @NonNull
  public final ImageView ivWeatherContentView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ConstraintLayout logoTop;

  @NonNull
  public final ConstraintLayout qrCodeTop;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  /**
   * Typed only as View, as is viewGuide, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewGuide;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has succeeded;
   * no field of a built binding is null.
   */
  private LayoutHomeShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView btnLongClick, @NonNull ConstraintLayout clContent,
      @NonNull FrameLayout clTopCard, @NonNull ImageView ivLogo, @NonNull ImageView ivTopCard,
      @NonNull ImageView ivTopLayout, @NonNull ImageView ivWeatherContentView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle,
      @NonNull ConstraintLayout logoTop, @NonNull ConstraintLayout qrCodeTop,
      @NonNull ImageView shareFrom, @NonNull ImageView shareQrCode, @NonNull View topBg,
      @NonNull TextView tvLocation, @NonNull TextView tvSlogan, @NonNull TextView tvTime,
      @NonNull View viewGuide) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.clContent = clContent;
    this.clTopCard = clTopCard;
    this.ivLogo = ivLogo;
    this.ivTopCard = ivTopCard;
    this.ivTopLayout = ivTopLayout;
    this.ivWeatherContentView = ivWeatherContentView;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.logoTop = logoTop;
    this.qrCodeTop = qrCodeTop;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.topBg = topBg;
    this.tvLocation = tvLocation;
    this.tvSlogan = tvSlogan;
    this.tvTime = tvTime;
    this.viewGuide = viewGuide;
  }

  /**
   * The override narrows the return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to build layout
   * params from, and the returned root is not attached to anything.
   */
  @NonNull
  public static LayoutHomeShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false and then calls addView itself, so a given parent still supplies
   * layout params for the XML root while the return value is always the layout's own root, never
   * the parent. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static LayoutHomeShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeShareDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // which the code after the block turns into the message.
    int id;
    // Each step sets id before searching, so a break leaves the first missing ID. For example, if
    // llTitle is found but logoTop is not, id is R.id.logoTop at the break and the seven later
    // views are never searched.
    missingId: {
      id = R.id.btn_long_click;
      CTextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clTopCard;
      FrameLayout clTopCard = ViewBindings.findChildViewById(rootView, id);
      if (clTopCard == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTopCard;
      ImageView ivTopCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCard == null) {
        break missingId;
      }

      id = R.id.ivTopLayout;
      ImageView ivTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLayout == null) {
        break missingId;
      }

      id = R.id.ivWeatherContentView;
      ImageView ivWeatherContentView = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherContentView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.logoTop;
      ConstraintLayout logoTop = ViewBindings.findChildViewById(rootView, id);
      if (logoTop == null) {
        break missingId;
      }

      id = R.id.qrCodeTop;
      ConstraintLayout qrCodeTop = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTop == null) {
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

      id = R.id.topBg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new LayoutHomeShareDialogBinding((ConstraintLayout) rootView, btnLongClick, clContent,
          clTopCard, ivLogo, ivTopCard, ivTopLayout, ivWeatherContentView, llContent, llTitle,
          logoTop, qrCodeTop, shareFrom, shareQrCode, topBg, tvLocation, tvSlogan, tvTime,
          viewGuide);
    }
    // getResourceName yields the full package:type/name form, so the message names the absent view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these IDs therefore fails here at bind time, not later when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
