/*
 * Gives typed access to the views of the layout_login layout, whose root is a ConstraintLayout.
 * inflate inflates the layout detached, adds it to a parent only on request, and hands the root to
 * bind. bind finds eighteen child views by id in declaration order and throws a
 * NullPointerException naming the first one absent. The nineteenth field, loginLayout, is the root
 * itself and needs no lookup. Only after every check passes does the private constructor store the
 * views in final fields.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout areacodeSpinner;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageButton backBt;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView loginIcon;

  /**
   * Same object as rootView and the result of getRoot, because bind assigns the root here instead
   * of searching for it.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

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

  /**
   * bind assigns this lookup to an AppCompatCheckBox local, so a view under privacy_check that is
   * not an AppCompatCheckBox makes bind throw ClassCastException.
   */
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
   * Private, so instances come only from bind, and each argument has already passed a null check
   * or is the root.
   */
  private LayoutLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaName,
      @NonNull LinearLayout areacodeSpinner, @NonNull ImageView arrowDown,
      @NonNull ImageButton backBt, @NonNull TextView loginBtn, @NonNull ImageView loginIcon,
      @NonNull ConstraintLayout loginLayout, @NonNull EditText passwordInput,
      @NonNull ImageButton passwordInputClean, @NonNull LinearLayout passwordInputLayout,
      @NonNull EditText phoneInput, @NonNull ImageButton phoneInputClean,
      @NonNull AppCompatCheckBox privacyCheck, @NonNull TextView privacyLoginTip,
      @NonNull ImageView qqLogin, @NonNull TextView sendCode,
      @NonNull TextView thirdPartyLoginTip, @NonNull ImageView wechatLogin,
      @NonNull ImageView weiboLogin) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.areacodeSpinner = areacodeSpinner;
    this.arrowDown = arrowDown;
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
  public ConstraintLayout getRoot() {
    // Returns the same object as the loginLayout field.
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than parent; parent is
    // still given so the root's layout params match the parent's type.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      // The id is recorded before each lookup so a break leaves it naming that view; e.g. if
      // area_name and areacode_spinner are found but arrowDown is not, the exception reports
      // arrowDown.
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

      id = R.id.arrowDown;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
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

      // loginLayout is taken as the root itself. findChildViewById searches only beneath rootView,
      // so a lookup could not return the root, and this view can never be the one reported
      // missing.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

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

      // The cast is checked only after all lookups succeed; a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new LayoutLoginBinding((ConstraintLayout) rootView, areaName, areacodeSpinner,
          arrowDown, backBt, loginBtn, loginIcon, loginLayout, passwordInput, passwordInputClean,
          passwordInputLayout, phoneInput, phoneInputClean, privacyCheck, privacyLoginTip, qqLogin,
          sendCode, thirdPartyLoginTip, wechatLogin, weiboLogin);
    }
    // Reached only by a break; getResourceName gives the qualified package:id/entry form of the
    // failing id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
