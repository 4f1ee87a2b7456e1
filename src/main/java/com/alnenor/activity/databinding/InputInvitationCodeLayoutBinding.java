/*
 * Binds R.layout.input_invitation_code_layout, whose FrameLayout root holds an EditText and a
 * TextView. inflate builds the tree and hands it to bind, which checks both children by ID and
 * builds the binding or throws naming the missing one.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class InputInvitationCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edInvitationalCode;

  @NonNull
  public final TextView redeemCode;

  /**
   * Reached only through bind, once both child views have been found.
   */
  private InputInvitationCodeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText edInvitationalCode, @NonNull TextView redeemCode) {
    this.rootView = rootView;
    this.edInvitationalCode = edInvitationalCode;
    this.redeemCode = redeemCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputInvitationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputInvitationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is this layout's root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.input_invitation_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputInvitationCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the EditText is missing, its ID is reported even when the TextView is also absent,
    // because lookups stop at the first failure.
    missingId: {
      id = R.id.ed_invitational_code;
      EditText edInvitationalCode = ViewBindings.findChildViewById(rootView, id);
      if (edInvitationalCode == null) {
        break missingId;
      }

      id = R.id.redeem_code;
      TextView redeemCode = ViewBindings.findChildViewById(rootView, id);
      if (redeemCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new InputInvitationCodeLayoutBinding((FrameLayout) rootView, edInvitationalCode,
          redeemCode);
    }
    // The ID left in id is the one whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
