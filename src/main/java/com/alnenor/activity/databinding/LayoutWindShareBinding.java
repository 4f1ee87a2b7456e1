/*
 * Binds the wind-share layout: ten required views on a ConstraintLayout root, namely four text
 * views, five images and an RCConstraintLayout container. inflate creates the tree, attaches it to
 * a parent only when asked, and hands the root to bind. bind resolves every child by ID in a fixed
 * order and builds a holder whose fields never change afterward. A missing view stops binding with
 * a NullPointerException naming the first absent ID, so callers never get a partly filled binding.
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
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutWindShareBinding implements ViewBinding {
  /**
   * This is the inflated root, kept private and reached only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLongClick;

  @NonNull
  public final ImageView ivMapScreenshot;

  @NonNull
  public final ImageView ivParticleScreenshot;

  /**
   * The lookup result is cast to RCConstraintLayout when assigned. A view with ID rcImage of
   * another class throws ClassCastException instead of being skipped.
   */
  @NonNull
  public final RCConstraintLayout rcImage;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvShareDesc;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final ImageView windInfo;

  private LayoutWindShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLongClick, @NonNull ImageView ivMapScreenshot,
      @NonNull ImageView ivParticleScreenshot, @NonNull RCConstraintLayout rcImage,
      @NonNull ImageView shareFrom, @NonNull ImageView shareQrCode, @NonNull TextView tvShareDesc,
      @NonNull TextView tvShareTitle, @NonNull TextView tvSlogan, @NonNull ImageView windInfo) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.ivMapScreenshot = ivMapScreenshot;
    this.ivParticleScreenshot = ivParticleScreenshot;
    this.rcImage = rcImage;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvShareDesc = tvShareDesc;
    this.tvShareTitle = tvShareTitle;
    this.tvSlogan = tvSlogan;
    this.windInfo = windInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no parent to build params from, so
    // they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still gives the root params suited to parent. The addView
    // below attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_wind_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_long_click to windInfo. For example, if share_qr_code (sixth) and
    // tv_slogan (ninth) are both missing, the break happens at share_qr_code and only it is named.
    // Restoring it then exposes tv_slogan on the next call.
    missingId: {
      id = R.id.btn_long_click;
      TextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.iv_map_screenshot;
      ImageView ivMapScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_particle_screenshot;
      ImageView ivParticleScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivParticleScreenshot == null) {
        break missingId;
      }

      // The lookup is checked for null like the others; a wrong type has already failed at the
      // assignment on the line above.
      id = R.id.rcImage;
      RCConstraintLayout rcImage = ViewBindings.findChildViewById(rootView, id);
      if (rcImage == null) {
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

      id = R.id.tv_share_desc;
      TextView tvShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.windInfo;
      ImageView windInfo = ViewBindings.findChildViewById(rootView, id);
      if (windInfo == null) {
        break missingId;
      }

      // The root cast happens after all ten lookups succeed, so a non-ConstraintLayout root fails
      // with ClassCastException here.
      return new LayoutWindShareBinding((ConstraintLayout) rootView, btnLongClick, ivMapScreenshot,
          ivParticleScreenshot, rcImage, shareFrom, shareQrCode, tvShareDesc, tvShareTitle,
          tvSlogan, windInfo);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable form such as
    // ":id/tv_slogan" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
