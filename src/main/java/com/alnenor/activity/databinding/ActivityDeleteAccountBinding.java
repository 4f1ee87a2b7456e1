/*
 * Binds the activity_delete_account layout, whose root is a RelativeLayout, to thirteen typed
 * fields: text views, image buttons, two EditTexts and nested layouts. inflate creates the view
 * tree and passes its root to bind. bind resolves twelve views by id and takes the thirteenth,
 * loginLayout, as the root itself. A binding is built only once every lookup has succeeded;
 * otherwise bind throws with the resource name of the first view not found.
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

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout areacodeSpinner;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageButton loginBack;

  /**
   * Same object as rootView; bind assigns it from the root rather than by an id lookup.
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

  @NonNull
  public final TextView tvTittle;

  /**
   * Fourteen arguments: the root followed by the thirteen fields in declaration order, with
   * loginLayout passed the same RelativeLayout as rootView.
   */
  private ActivityDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView areaName, @NonNull LinearLayout areacodeSpinner,
      @NonNull TextView btnDelete, @NonNull ImageButton loginBack,
      @NonNull RelativeLayout loginLayout, @NonNull EditText passwordInput,
      @NonNull ImageButton passwordInputClean, @NonNull LinearLayout passwordInputLayout,
      @NonNull EditText phoneInput, @NonNull ImageButton phoneInputClean,
      @NonNull TextView sendCode, @NonNull TextView tip, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.areacodeSpinner = areacodeSpinner;
    this.btnDelete = btnDelete;
    this.loginBack = loginBack;
    this.loginLayout = loginLayout;
    this.passwordInput = passwordInput;
    this.passwordInputClean = passwordInputClean;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneInput = phoneInput;
    this.phoneInputClean = phoneInputClean;
    this.sendCode = sendCode;
    this.tip = tip;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root, not parent, and bind then casts
    // that root to RelativeLayout. Attaching falls to addView and requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and each stores its id first, so a break leaves id at the first
    // view that could not be found.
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

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.login_back;
      ImageButton loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      // findChildViewById looks only below the view it is given, so the root cannot be found
      // through it. It is cast directly instead, and the cast throws ClassCastException if the
      // root is not a RelativeLayout.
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

      // Last lookup; if it succeeds, all twelve searched views are present.
      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // loginLayout and the first argument are the same object, so getRoot() and loginLayout both
      // return the root.
      return new ActivityDeleteAccountBinding((RelativeLayout) rootView, areaName, areacodeSpinner,
          btnDelete, loginBack, loginLayout, passwordInput, passwordInputClean, passwordInputLayout,
          phoneInput, phoneInputClean, sendCode, tip, tvTittle);
    }
    // Reached only via break; the message names the failing id in package:id/entry form, such as
    // package:id/phone_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
