/*
 * Holds typed references to the views of the bind_moibile layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes it to bind. bind finds each required child id in order and
 * throws naming the first absent one, so a returned binding has every field non-null. The root is
 * shared by getRoot and loginLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class BindMoibileBinding implements ViewBinding {
  /**
   * Same object as loginLayout; this is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout areacodeSpinner;

  @NonNull
  public final TextView bindBtn;

  @NonNull
  public final TextView bindTittle;

  @NonNull
  public final ImageButton loginBack;

  /**
   * Set from the root itself in bind rather than by id lookup, since the child search does not
   * match the root view.
   */
  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageButton passwordInputClean;

  @NonNull
  public final LinearLayout passwordInputLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageButton phoneInputClean;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView tip;

  private BindMoibileBinding(@NonNull RelativeLayout rootView, @NonNull TextView areaName,
      @NonNull LinearLayout areacodeSpinner, @NonNull TextView bindBtn,
      @NonNull TextView bindTittle, @NonNull ImageButton loginBack,
      @NonNull RelativeLayout loginLayout, @NonNull EditText passwordInput,
      @NonNull ImageButton passwordInputClean, @NonNull LinearLayout passwordInputLayout,
      @NonNull EditText phoneInput, @NonNull ImageButton phoneInputClean,
      @NonNull TextView sendCode, @NonNull TextView tip) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.areacodeSpinner = areacodeSpinner;
    this.bindBtn = bindBtn;
    this.bindTittle = bindTittle;
    this.loginBack = loginBack;
    this.loginLayout = loginLayout;
    this.passwordInput = passwordInput;
    this.passwordInputClean = passwordInputClean;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneInput = phoneInput;
    this.phoneInputClean = phoneInputClean;
    this.sendCode = sendCode;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching; the caller must place
   * getRoot into a hierarchy.
   */
  @NonNull
  public static BindMoibileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindMoibileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is the layout root rather than
    // parent; attaching, when asked for, happens through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.bind_moibile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve looked-up ids in the order below and reports only the first one missing; a
   * root that is not a RelativeLayout makes the casts throw ClassCastException instead.
   */
  @NonNull
  public static BindMoibileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.areacode_spinner;
      LinearLayout areacodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (areacodeSpinner == null) {
        break missingId;
      }

      id = R.id.bind_btn;
      TextView bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.bind_tittle;
      TextView bindTittle = ViewBindings.findChildViewById(rootView, id);
      if (bindTittle == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageButton loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      // loginLayout is the root cast, so it has no id check and no missing-view case.
      RelativeLayout loginLayout = (RelativeLayout) rootView;

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_clean;
      ImageButton passwordInputClean = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputClean == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      LinearLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_input_clean;
      ImageButton phoneInputClean = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputClean == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView and loginLayout here are the same
      // object.
      return new BindMoibileBinding((RelativeLayout) rootView, areaName, areacodeSpinner, bindBtn,
          bindTittle, loginBack, loginLayout, passwordInput, passwordInputClean, passwordInputLayout,
          phoneInput, phoneInputClean, sendCode, tip);
    }
    // After a break, id holds the first missing view's id, for example R.id.phone_input if
    // everything before it was found; getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
