/*
 * Binds the earthquake share layout. Its ConstraintLayout root holds text views, a map screenshot,
 * share and QR images, a slogan, and an embedded earthquake card that gets its own
 * ListitemEarthquakeBinding. The inflate overloads create the layout and pass its root to bind.
 * bind looks up each child by ID in a fixed order, stops at the first one missing and throws an
 * exception naming it. If every child is found, it builds the binding with the root cast to
 * ConstraintLayout.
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
import com.alnenor.view.RoundCornerImageView;

public final class LayoutEarthquakeShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLongClick;

  @NonNull
  public final RoundCornerImageView ivMapScreenshot;

  /**
   * Wraps the card's root view, so the card's own children are reached through this nested binding
   * rather than through fields here.
   */
  @NonNull
  public final ListitemEarthquakeBinding layoutEarthquakeCard;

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

  private LayoutEarthquakeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLongClick, @NonNull RoundCornerImageView ivMapScreenshot,
      @NonNull ListitemEarthquakeBinding layoutEarthquakeCard, @NonNull ImageView shareFrom,
      @NonNull ImageView shareQrCode, @NonNull TextView tvShareDesc,
      @NonNull TextView tvShareTitle, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.ivMapScreenshot = ivMapScreenshot;
    this.layoutEarthquakeCard = layoutEarthquakeCard;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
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
  public static LayoutEarthquakeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEarthquakeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than parent. A given
    // parent still supplies layout params for that root, which is then added by hand below so that
    // bind receives the root.
    View root = inflater.inflate(R.layout.layout_earthquake_share, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEarthquakeShareBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.btn_long_click;
      TextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.iv_map_screenshot;
      RoundCornerImageView ivMapScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshot == null) {
        break missingId;
      }

      id = R.id.layout_earthquake_card;
      View layoutEarthquakeCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarthquakeCard == null) {
        break missingId;
      }
      // Binds the card view found above as its own root. This runs before the later lookups, so it
      // happens even when a later ID turns out to be missing.
      ListitemEarthquakeBinding binding_layoutEarthquakeCard = ListitemEarthquakeBinding.bind(layoutEarthquakeCard);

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

      // The cast runs only after every lookup has succeeded, and it needs the layout root to be a
      // ConstraintLayout.
      return new LayoutEarthquakeShareBinding((ConstraintLayout) rootView, btnLongClick,
          ivMapScreenshot, binding_layoutEarthquakeCard, shareFrom, shareQrCode, tvShareDesc,
          tvShareTitle, tvSlogan);
    }
    // Reached only through break, with id holding the lookup that failed; for example, a missing
    // share_qr_code gives a message ending in id/share_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
