/*
 * Binds the pay_tip layout to typed fields: inflate loads the layout resource, optionally adds it
 * to a parent, and hands the root to bind. bind looks up four views by id and builds the immutable
 * holder. A missing view makes bind throw a NullPointerException naming the first absent id, so
 * callers get either a complete binding or none.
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

public final class PayTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paySuccessTip;

  @NonNull
  public final TextView payTipConfirm;

  @NonNull
  public final TextView payTipThanks;

  @NonNull
  public final RelativeLayout tip;

  private PayTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView paySuccessTip,
      @NonNull TextView payTipConfirm, @NonNull TextView payTipThanks,
      @NonNull RelativeLayout tip) {
    this.rootView = rootView;
    this.paySuccessTip = paySuccessTip;
    this.payTipConfirm = payTipConfirm;
    this.payTipThanks = payTipThanks;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view; the add happens below only on request.
    View root = inflater.inflate(R.layout.pay_tip, parent, false);
    // When attachToParent is true, parent must be non-null because addView is then called on it;
    // the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayTipBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.pay_success_tip;
      TextView paySuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (paySuccessTip == null) {
        break missingId;
      }

      id = R.id.pay_tip_confirm;
      TextView payTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (payTipConfirm == null) {
        break missingId;
      }

      id = R.id.pay_tip_thanks;
      TextView payTipThanks = ViewBindings.findChildViewById(rootView, id);
      if (payTipThanks == null) {
        break missingId;
      }

      id = R.id.tip;
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed, and the cast needs the layout's
      // root to be a RelativeLayout or it throws ClassCastException.
      return new PayTipBinding((RelativeLayout) rootView, paySuccessTip, payTipConfirm,
          payTipThanks, tip);
    }
    // This line is reached only by a break, so id names the failed lookup in package:id/name form.
    // If pay_tip_confirm and pay_tip_thanks are both absent, only pay_tip_confirm is reported,
    // because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
