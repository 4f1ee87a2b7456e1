/*
 * Binds the layout_pay_agreement layout: a ConstraintLayout root holding a required CheckBox and a
 * required TextView. inflate builds the view tree and passes its root to bind. bind can also be
 * called on an existing view, and it fails with a NullPointerException naming the first child it
 * could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutPayAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView vipAgreement;

  private LayoutPayAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView vipAgreement) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.vipAgreement = vipAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated root, and attachment happens below, so
    // bind always gets the layout's own root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_pay_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayAgreementBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // checkbox is looked up before vipAgreement, and the block exits at the first null. If both
    // are missing, only the checkbox id is reported.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.vipAgreement;
      TextView vipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreement == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout whose root is another type throws
      // ClassCastException.
      return new LayoutPayAgreementBinding((ConstraintLayout) rootView, checkbox, vipAgreement);
    }
    // id holds whichever lookup failed last, and it becomes a readable resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
