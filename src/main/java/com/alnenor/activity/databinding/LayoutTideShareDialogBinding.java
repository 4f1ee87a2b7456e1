/*
 * Binds the layout_tide_share_dialog view tree to typed fields, one per required child, including
 * a nested LayoutTideSafeDescriptionBinding for the safeDes include. inflate builds the tree and
 * passes it to bind. bind makes eleven lookups in a fixed order. It returns the filled binding
 * when all of them succeed and otherwise throws a NullPointerException naming the first ID it
 * could not find.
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
import com.alnenor.container.tide.view.WeekTideCard;
import com.alnenor.view.CTextView;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutTideShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView btnLongClick;

  /**
   * Typed as a plain View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View ivBottom;

  @NonNull
  public final RoundCornerImageView ivMapScreenshot;

  @NonNull
  public final ImageView ivTideShareTop;

  @NonNull
  public final WeekTideCard layoutWeekTideCard;

  /**
   * Binding for the included safeDes subtree, which gives typed access to its ivShield and
   * tvSafeDes. Its getRoot() is the view found under R.id.safeDes.
   */
  @NonNull
  public final LayoutTideSafeDescriptionBinding safeDes;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutTideShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView btnLongClick, @NonNull View ivBottom,
      @NonNull RoundCornerImageView ivMapScreenshot, @NonNull ImageView ivTideShareTop,
      @NonNull WeekTideCard layoutWeekTideCard,
      @NonNull LayoutTideSafeDescriptionBinding safeDes, @NonNull ImageView shareFrom,
      @NonNull ImageView shareQrCode, @NonNull TextView tvSlogan, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.ivBottom = ivBottom;
    this.ivMapScreenshot = ivMapScreenshot;
    this.ivTideShareTop = ivTideShareTop;
    this.layoutWeekTideCard = layoutWeekTideCard;
    this.safeDes = safeDes;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvSlogan = tvSlogan;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTideShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTideShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params without attaching. attachToParent true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_tide_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTideShareDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id naming exactly the child that
      // was missing. Later lookups are then skipped.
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

      id = R.id.iv_map_screenshot;
      RoundCornerImageView ivMapScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshot == null) {
        break missingId;
      }

      id = R.id.ivTideShareTop;
      ImageView ivTideShareTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTideShareTop == null) {
        break missingId;
      }

      id = R.id.layoutWeekTideCard;
      WeekTideCard layoutWeekTideCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekTideCard == null) {
        break missingId;
      }

      id = R.id.safeDes;
      // The include is first located as a plain View so that its absence goes through the same
      // break path as the other children.
      View safeDes = ViewBindings.findChildViewById(rootView, id);
      if (safeDes == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the include lacks ivShield or
      // tvSafeDes, that bind throws its own exception naming the inner ID, even when a later
      // sibling such as tvTitle is also missing.
      LayoutTideSafeDescriptionBinding binding_safeDes = LayoutTideSafeDescriptionBinding.bind(safeDes);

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

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new LayoutTideShareDialogBinding((ConstraintLayout) rootView, btnLongClick, ivBottom,
          ivMapScreenshot, ivTideShareTop, layoutWeekTideCard, binding_safeDes, shareFrom,
          shareQrCode, tvSlogan, tvSubTitle, tvTitle);
    }
    // Reached only through a break from the block above. getResourceName turns the numeric id into
    // its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
