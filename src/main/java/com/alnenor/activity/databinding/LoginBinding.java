/*
 * Holds typed references to the views of the login layout so callers can reach them without
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order and passes them all to the private
 * constructor. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * naming its resource, so a binding that is returned has every field set. The binding keeps no
 * other state, and getRoot returns the RelativeLayout that bind received.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout areacodeSpinner;

  @NonNull
  public final ImageButton backBt;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView loginIcon;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an id lookup.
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
  public final AppCompatCheckBox privacyCheck;

  @NonNull
  public final TextView privacyLoginTip;

  @NonNull
  public final ImageView qqLogin;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView thirdPartyLoginTip;

  @NonNull
  public final ImageView wechatLogin;

  @NonNull
  public final ImageView weiboLogin;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView areaName,
      @NonNull LinearLayout areacodeSpinner, @NonNull ImageButton backBt, @NonNull TextView loginBtn,
      @NonNull ImageView loginIcon, @NonNull RelativeLayout loginLayout,
      @NonNull EditText passwordInput, @NonNull ImageButton passwordInputClean,
      @NonNull LinearLayout passwordInputLayout, @NonNull EditText phoneInput,
      @NonNull ImageButton phoneInputClean, @NonNull AppCompatCheckBox privacyCheck,
      @NonNull TextView privacyLoginTip, @NonNull ImageView qqLogin, @NonNull TextView sendCode,
      @NonNull TextView thirdPartyLoginTip, @NonNull ImageView wechatLogin,
      @NonNull ImageView weiboLogin) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.areacodeSpinner = areacodeSpinner;
    this.backBt = backBt;
    this.loginBtn = loginBtn;
    this.loginIcon = loginIcon;
    this.loginLayout = loginLayout;
    this.passwordInput = passwordInput;
    this.passwordInputClean = passwordInputClean;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneInput = phoneInput;
    this.phoneInputClean = phoneInputClean;
    this.privacyCheck = privacyCheck;
    this.privacyLoginTip = privacyLoginTip;
    this.qqLogin = qqLogin;
    this.sendCode = sendCode;
    this.thirdPartyLoginTip = thirdPartyLoginTip;
    this.wechatLogin = wechatLogin;
    this.weiboLogin = weiboLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes and supplies its layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than the parent, which
    // lets bind work on that root whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out past the return with id still holding the view
    // that was missing. Lookups run in the order below, so if several views are missing, the first
    // one in this order is the one reported.
    missingId: {
      id = R.id.area_name;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; the result is cast to the variable's type on assignment, so a view of another class
      // throws ClassCastException instead of breaking out.
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.areacode_spinner;
      LinearLayout areacodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (areacodeSpinner == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageButton backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_icon;
      ImageView loginIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginIcon == null) {
        break missingId;
      }

      // No lookup here because the login layout is the root itself, so this cannot be null, but
      // the cast throws ClassCastException if rootView is not a RelativeLayout.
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

      id = R.id.privacy_check;
      AppCompatCheckBox privacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheck == null) {
        break missingId;
      }

      id = R.id.privacy_login_tip;
      TextView privacyLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (privacyLoginTip == null) {
        break missingId;
      }

      id = R.id.qq_login;
      ImageView qqLogin = ViewBindings.findChildViewById(rootView, id);
      if (qqLogin == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.third_party_login_tip;
      TextView thirdPartyLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLoginTip == null) {
        break missingId;
      }

      id = R.id.wechat_login;
      ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      id = R.id.weibo_login;
      ImageView weiboLogin = ViewBindings.findChildViewById(rootView, id);
      if (weiboLogin == null) {
        break missingId;
      }

      // Reached only when all 17 lookups found their view. Argument order must match the
      // constructor's parameters, because neighbouring arguments often share a type and a swap
      // would still compile.
      return new LoginBinding((RelativeLayout) rootView, areaName, areacodeSpinner, backBt,
          loginBtn, loginIcon, loginLayout, passwordInput, passwordInputClean, passwordInputLayout,
          phoneInput, phoneInputClean, privacyCheck, privacyLoginTip, qqLogin, sendCode,
          thirdPartyLoginTip, wechatLogin, weiboLogin);
    }
    // Converts the numeric id to its full resource name of the form package:type/entry, so a
    // missing phone_input gives a message ending in id/phone_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
