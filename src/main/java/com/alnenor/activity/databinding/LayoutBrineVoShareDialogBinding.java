/*
 * Gives typed access to the views of the layout_forty_days_share_dialog layout. inflate builds the
 * view tree from that layout and passes its root to bind, which finds seven required children by
 * id and stores them in final fields alongside the root. A binding is returned only when every
 * child is present; otherwise bind throws, naming the first id it could not find. The one-argument
 * inflate delegates to the three-argument form with no parent and no attachment.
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

public final class LayoutBrineVoShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView btnLongClick;

  @NonNull
  public final View ivBottom;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSlogan;

  private LayoutBrineVoShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView btnLongClick, @NonNull View ivBottom, @NonNull ImageView ivContent,
      @NonNull ImageView shareFrom, @NonNull ImageView shareQrCode, @NonNull TextView tvLocation,
      @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.ivBottom = ivBottom;
    this.ivContent = ivContent;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvLocation = tvLocation;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrineVoShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrineVoShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from parent
    // while attachment is left to the explicit addView below. A null parent gives a root with no
    // parent-derived layout params.
    View root = inflater.inflate(R.layout.layout_forty_days_share_dialog, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrineVoShareDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, on break, it still holds the id that was not
      // found. The lookup order therefore decides which id is reported when several are absent.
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

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutBrineVoShareDialogBinding((ConstraintLayout) rootView, btnLongClick,
          ivBottom, ivContent, shareFrom, shareQrCode, tvLocation, tvSlogan);
    }
    // Reached only through a break, with id set to the absent view. For example, an absent
    // ivContent leaves id at R.id.ivContent, and getResourceName turns that int into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
