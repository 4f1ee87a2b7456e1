/*
 * Binds the layout_drive_weather_share_dialog layout, whose ConstraintLayout root holds ten
 * children: a long-press CTextView, a bottom view, a map screenshot, a RecyclerView, share and QR
 * images, and description, location, slogan and time text. inflate creates the layout and passes
 * its root to bind. bind finds each child in a fixed order and throws, naming the first missing
 * ID. Otherwise it returns the binding with the root cast to ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutSolveFenShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with ID btn_long_click must be a CTextView, or the assignment in bind fails with a
   * ClassCastException, because the lookup's result type is taken from the variable.
   */
  @NonNull
  public final CTextView btnLongClick;

  /**
   * Typed only as View, so any view type is accepted under ID ivBottom.
   */
  @NonNull
  public final View ivBottom;

  @NonNull
  public final RoundCornerImageView ivMapScreenshot;

  /**
   * The binding only holds the list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTime;

  private LayoutSolveFenShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView btnLongClick, @NonNull View ivBottom,
      @NonNull RoundCornerImageView ivMapScreenshot, @NonNull RecyclerView recyclerView,
      @NonNull ImageView shareFrom, @NonNull ImageView shareQrCode, @NonNull TextView tvDes,
      @NonNull TextView tvLocation, @NonNull TextView tvSlogan, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.ivBottom = ivBottom;
    this.ivMapScreenshot = ivMapScreenshot;
    this.recyclerView = recyclerView;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvDes = tvDes;
    this.tvLocation = tvLocation;
    this.tvSlogan = tvSlogan;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSolveFenShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSolveFenShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root comes back rather than parent. A given parent
    // only shapes the root's layout params until addView below.
    View root = inflater.inflate(R.layout.layout_drive_weather_share_dialog, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSolveFenShareDialogBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and the first missing one wins: if tvDes
      // and tvTime are both absent, the message names tvDes.
      id = R.id.btn_long_click;
      CTextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      View ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivMapScreenshot;
      RoundCornerImageView ivMapScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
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

      // The cast happens only after all ten lookups succeed and needs the layout root to be a
      // ConstraintLayout.
      return new LayoutSolveFenShareDialogBinding((ConstraintLayout) rootView, btnLongClick,
          ivBottom, ivMapScreenshot, recyclerView, shareFrom, shareQrCode, tvDes, tvLocation,
          tvSlogan, tvTime);
    }
    // id still holds the ID whose lookup failed, so the message carries its package-qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
