/*
 * Wraps the toast_tip layout: a RelativeLayout root containing a RelativeLayout with id tip and
 * two TextViews. bind checks tip, tip_confirm and tip_text in that order and builds the binding
 * only when all three are found. The inflate overloads only inflate and optionally attach before
 * calling bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ToastTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A descendant found by id tip, held apart from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView tipConfirm;

  @NonNull
  public final TextView tipText;

  private ToastTipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tip,
      @NonNull TextView tipConfirm, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tip = tip;
    this.tipConfirm = tipConfirm;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The first failing lookup decides the message: if tip is present but tip_confirm and tip_text
    // are absent, the exception names tip_confirm.
    missingId: {
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, R.id.tip);
      if (tip == null) {
        id = R.id.tip;
        break missingId;
      }

      TextView tipConfirm = ViewBindings.findChildViewById(rootView, R.id.tip_confirm);
      if (tipConfirm == null) {
        id = R.id.tip_confirm;
        break missingId;
      }

      TextView tipText = ViewBindings.findChildViewById(rootView, R.id.tip_text);
      if (tipText == null) {
        id = R.id.tip_text;
        break missingId;
      }

      return new ToastTipBinding((RelativeLayout) rootView, tip, tipConfirm, tipText);
    }
    // This is reached only through a break, so id has always been assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
