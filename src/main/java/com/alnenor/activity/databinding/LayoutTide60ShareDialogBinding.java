/*
 * Wraps the views of the layout_tide_60_share_dialog layout in typed fields: the root plus ten
 * children found by ID. Both inflate overloads lead into bind. bind looks up each child under the
 * given root and builds the object only when all ten are present. The fields are final and are set
 * once in the private constructor, so an instance comes only from inflate or bind and never holds
 * a null view.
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
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.CTextView;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutTide60ShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView btnLongClick;

  @NonNull
  public final View ivBottom;

  @NonNull
  public final RoundCornerImageView ivMapScreenshot;

  @NonNull
  public final RCConstraintLayout rcTopContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSlogan;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutTide60ShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView btnLongClick, @NonNull View ivBottom,
      @NonNull RoundCornerImageView ivMapScreenshot, @NonNull RCConstraintLayout rcTopContent,
      @NonNull RecyclerView recyclerView, @NonNull ImageView shareFrom,
      @NonNull ImageView shareQrCode, @NonNull TextView tvCity, @NonNull TextView tvLocation,
      @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.ivBottom = ivBottom;
    this.ivMapScreenshot = ivMapScreenshot;
    this.rcTopContent = rcTopContent;
    this.recyclerView = recyclerView;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvCity = tvCity;
    this.tvLocation = tvLocation;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutTide60ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTide60ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so layout params can be generated, but attaching is forced off.
    // Adding by hand below means bind runs on the inflated root, not on the parent that inflate
    // returns when it attaches itself.
    View root = inflater.inflate(R.layout.layout_tide_60_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTide60ShareDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names the first view that was
    // not found.
    int id;
    // Lookups run in a fixed order. The first null breaks out of this labeled block and skips the
    // constructor, so a partly filled binding is never returned.
    missingId: {
      id = R.id.btn_long_click;
      // The found view is assigned to the declared type without a check, so a view of another
      // class under this ID fails here with a ClassCastException instead of reaching the
      // missing-view path.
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

      id = R.id.rcTopContent;
      RCConstraintLayout rcTopContent = ViewBindings.findChildViewById(rootView, id);
      if (rcTopContent == null) {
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

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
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

      // The root is cast to ConstraintLayout, so bind also needs a root of that type even when
      // every child is found.
      return new LayoutTide60ShareDialogBinding((ConstraintLayout) rootView, btnLongClick, ivBottom,
          ivMapScreenshot, rcTopContent, recyclerView, shareFrom, shareQrCode, tvCity, tvLocation,
          tvSlogan);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry (for example
    // ending in id/tvCity), so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
