/*
 * Binds the dialog_set_permission layout: a ConstraintLayout root with two CTextView children, an
 * ImageView and a TextView. The inflate overloads create the tree from that layout and hand it to
 * bind. bind finds the four children by id, stops at the first one not found and reports its
 * resource name in a NullPointerException. On success all four references go into final fields and
 * never change.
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

public final class DialogSetPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names match the layout ids CTextView and CTextView2 as they stand, so the field
   * CTextView has the same name as its type.
   */
  @NonNull
  public final CTextView CTextView;

  @NonNull
  public final CTextView CTextView2;

  /**
   * buttonBannerClose is typed ImageView and buttonBannerOpen is typed TextView, so each layout
   * element must be at least that class.
   */
  @NonNull
  public final ImageView buttonBannerClose;

  @NonNull
  public final TextView buttonBannerOpen;

  private DialogSetPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView CTextView, @NonNull CTextView CTextView2,
      @NonNull ImageView buttonBannerClose, @NonNull TextView buttonBannerOpen) {
    this.rootView = rootView;
    this.CTextView = CTextView;
    this.CTextView2 = CTextView2;
    this.buttonBannerClose = buttonBannerClose;
    this.buttonBannerOpen = buttonBannerOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; addView below does so when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_set_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.CTextView;
      CTextView CTextView = ViewBindings.findChildViewById(rootView, id);
      if (CTextView == null) {
        break missingId;
      }

      id = R.id.CTextView2;
      CTextView CTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (CTextView2 == null) {
        break missingId;
      }

      id = R.id.button_banner_close;
      ImageView buttonBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonBannerClose == null) {
        break missingId;
      }

      id = R.id.button_banner_open;
      TextView buttonBannerOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonBannerOpen == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSetPermissionBinding((ConstraintLayout) rootView, CTextView, CTextView2,
          buttonBannerClose, buttonBannerOpen);
    }
    // id holds whichever lookup broke out of the block, for example button_banner_close when both
    // CTextView ids resolve but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
