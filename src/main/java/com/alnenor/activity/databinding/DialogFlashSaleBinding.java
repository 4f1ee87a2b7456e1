/*
 * Binds layout dialog_flash_sale to typed fields: the ConstraintLayout root, three ImageViews,
 * five TextViews and a plain View. Both inflate overloads produce a root that bind checks child by
 * child. When all nine children resolve, the private constructor stores them; otherwise bind
 * throws a NullPointerException naming the first missing ID.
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

public final class DialogFlashSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView pointLeft;

  @NonNull
  public final ImageView pointRight;

  @NonNull
  public final TextView tvClockHour;

  @NonNull
  public final TextView tvClockMinute;

  @NonNull
  public final TextView tvClockSecond;

  @NonNull
  public final TextView tvProductDesc;

  /**
   * Declared as View, so any view class that carries view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private, and reached only from bind once every lookup has succeeded.
   */
  private DialogFlashSaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnConfirm, @NonNull ImageView pointLeft, @NonNull ImageView pointRight,
      @NonNull TextView tvClockHour, @NonNull TextView tvClockMinute,
      @NonNull TextView tvClockSecond, @NonNull TextView tvProductDesc, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.pointLeft = pointLeft;
    this.pointRight = pointRight;
    this.tvClockHour = tvClockHour;
    this.tvClockMinute = tvClockMinute;
    this.tvClockSecond = tvClockSecond;
    this.tvProductDesc = tvProductDesc;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned unattached and without layout parameters derived from a
   * container.
   */
  @NonNull
  public static DialogFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach. When attachToParent is true the root is added with
   * addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static DialogFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_flash_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlashSaleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // updated before each lookup, it names the missing view; for example, tv_clock_minute when the
    // hour view exists but the minute view does not.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.point_left;
      ImageView pointLeft = ViewBindings.findChildViewById(rootView, id);
      if (pointLeft == null) {
        break missingId;
      }

      id = R.id.point_right;
      ImageView pointRight = ViewBindings.findChildViewById(rootView, id);
      if (pointRight == null) {
        break missingId;
      }

      id = R.id.tv_clock_hour;
      TextView tvClockHour = ViewBindings.findChildViewById(rootView, id);
      if (tvClockHour == null) {
        break missingId;
      }

      id = R.id.tv_clock_minute;
      TextView tvClockMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvClockMinute == null) {
        break missingId;
      }

      id = R.id.tv_clock_second;
      TextView tvClockSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvClockSecond == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new DialogFlashSaleBinding((ConstraintLayout) rootView, btnClose, btnConfirm,
          pointLeft, pointRight, tvClockHour, tvClockMinute, tvClockSecond, tvProductDesc, viewBg);
    }
    // The message is "Missing required view with ID: " followed by the full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
