/*
 * Binds the push_details_share_window layout, whose root is a FrameLayout holding three image and
 * text pairs whose names end in CheckIv and CheckTv, plus preview, share-to and cancel texts and
 * three CTextView share entries. inflate builds the tree from the layout and hands its root to
 * bind; bind looks up the twelve IDs in a fixed order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException that names the first missing ID. All
 * references are final, set once by the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class PushDetailsShareWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The prefixes adress_tittle, area_tittle and notittle each name one ImageView and one TextView,
   * so the six views form three pairs bound as separate fields.
   */
  @NonNull
  public final ImageView adressTittleCheckIv;

  @NonNull
  public final TextView adressTittleCheckTv;

  @NonNull
  public final ImageView areaTittleCheckIv;

  @NonNull
  public final TextView areaTittleCheckTv;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView notittleCheckIv;

  @NonNull
  public final TextView notittleCheckTv;

  /**
   * In this layout preview is a TextView, unlike the ImageView of the same name in
   * push_details_share_preview_window, so code shared between the two bindings must not assume one
   * type for it.
   */
  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView shareTo;

  @NonNull
  public final CTextView shareToMoments;

  @NonNull
  public final CTextView shareToSystem;

  @NonNull
  public final CTextView shareToWx;

  /**
   * Private, so every instance comes from bind and all twelve views are known to be non-null.
   */
  private PushDetailsShareWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView adressTittleCheckIv, @NonNull TextView adressTittleCheckTv,
      @NonNull ImageView areaTittleCheckIv, @NonNull TextView areaTittleCheckTv,
      @NonNull TextView cancel, @NonNull ImageView notittleCheckIv,
      @NonNull TextView notittleCheckTv, @NonNull TextView preview, @NonNull TextView shareTo,
      @NonNull CTextView shareToMoments, @NonNull CTextView shareToSystem,
      @NonNull CTextView shareToWx) {
    this.rootView = rootView;
    this.adressTittleCheckIv = adressTittleCheckIv;
    this.adressTittleCheckTv = adressTittleCheckTv;
    this.areaTittleCheckIv = areaTittleCheckIv;
    this.areaTittleCheckTv = areaTittleCheckTv;
    this.cancel = cancel;
    this.notittleCheckIv = notittleCheckIv;
    this.notittleCheckTv = notittleCheckTv;
    this.preview = preview;
    this.shareTo = shareTo;
    this.shareToMoments = shareToMoments;
    this.shareToSystem = shareToSystem;
    this.shareToWx = shareToWx;
  }

  /**
   * Returns the FrameLayout that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushDetailsShareWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushDetailsShareWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent, when given, only shapes the root's layout params, and the
    // optional addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.push_details_share_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as it came from this layout.
   */
  @NonNull
  public static PushDetailsShareWindowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID that failed, so the first missing view in this order is the
    // one reported and later ones go unchecked.
    missingId: {
      id = R.id.adress_tittle_check_iv;
      // The result is cast to ImageView on assignment; a view with this ID but of another class
      // throws ClassCastException, not the missing-view exception.
      ImageView adressTittleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (adressTittleCheckIv == null) {
        break missingId;
      }

      id = R.id.adress_tittle_check_tv;
      TextView adressTittleCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (adressTittleCheckTv == null) {
        break missingId;
      }

      id = R.id.area_tittle_check_iv;
      ImageView areaTittleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (areaTittleCheckIv == null) {
        break missingId;
      }

      id = R.id.area_tittle_check_tv;
      TextView areaTittleCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTittleCheckTv == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.notittle_check_iv;
      ImageView notittleCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (notittleCheckIv == null) {
        break missingId;
      }

      id = R.id.notittle_check_tv;
      TextView notittleCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (notittleCheckTv == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.share_to;
      TextView shareTo = ViewBindings.findChildViewById(rootView, id);
      if (shareTo == null) {
        break missingId;
      }

      id = R.id.share_to_moments;
      CTextView shareToMoments = ViewBindings.findChildViewById(rootView, id);
      if (shareToMoments == null) {
        break missingId;
      }

      id = R.id.share_to_system;
      CTextView shareToSystem = ViewBindings.findChildViewById(rootView, id);
      if (shareToSystem == null) {
        break missingId;
      }

      id = R.id.share_to_wx;
      CTextView shareToWx = ViewBindings.findChildViewById(rootView, id);
      if (shareToWx == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; casting rootView fails if the layout's
      // root is not a FrameLayout.
      return new PushDetailsShareWindowBinding((FrameLayout) rootView, adressTittleCheckIv,
          adressTittleCheckTv, areaTittleCheckIv, areaTittleCheckTv, cancel, notittleCheckIv,
          notittleCheckTv, preview, shareTo, shareToMoments, shareToSystem, shareToWx);
    }
    // Converts the failed numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
