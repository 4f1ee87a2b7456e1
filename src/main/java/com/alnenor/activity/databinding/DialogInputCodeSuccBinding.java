/*
 * Binds the six required views of the dialog_input_code_succ layout to final fields, including a
 * CTextView from the app's view package. The inflate overloads create the tree and pass its root
 * to bind. Bind checks each id in turn and either returns a holder over a ConstraintLayout root or
 * throws, naming the first absent id.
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

/**
 * A view binding class for the layout file <code>dialog_input_code_succ.xml</code>.
 */
public final class DialogInputCodeSuccBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * A view under this id that is of another class fails with ClassCastException when bind assigns
   * it to this type.
   */
  @NonNull
  public final CTextView congratulations;

  @NonNull
  public final ImageView ivSuccBg;

  @NonNull
  public final TextView tvGetVipDay;

  @NonNull
  public final TextView tvGoVip;

  @NonNull
  public final TextView tvShareCode;

  private DialogInputCodeSuccBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull CTextView congratulations,
      @NonNull ImageView ivSuccBg, @NonNull TextView tvGetVipDay, @NonNull TextView tvGoVip,
      @NonNull TextView tvShareCode) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.congratulations = congratulations;
    this.ivSuccBg = ivSuccBg;
    this.tvGetVipDay = tvGetVipDay;
    this.tvGoVip = tvGoVip;
    this.tvShareCode = tvShareCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static DialogInputCodeSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCodeSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_input_code_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCodeSuccBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Lookups run in field order, and on the first null the break leaves id at that view's id; for
    // example, a missing tv_go_vip is reported even if tv_share_code is also absent.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.congratulations;
      CTextView congratulations = ViewBindings.findChildViewById(rootView, id);
      if (congratulations == null) {
        break missingId;
      }

      id = R.id.iv_succ_bg;
      ImageView ivSuccBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccBg == null) {
        break missingId;
      }

      id = R.id.tv_get_vip_day;
      TextView tvGetVipDay = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVipDay == null) {
        break missingId;
      }

      id = R.id.tv_go_vip;
      TextView tvGoVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoVip == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      return new DialogInputCodeSuccBinding((ConstraintLayout) rootView, closeButton,
          congratulations, ivSuccBg, tvGetVipDay, tvGoVip, tvShareCode);
    }
    // getResourceName turns the int id into its full name in the form package:id/entry, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
