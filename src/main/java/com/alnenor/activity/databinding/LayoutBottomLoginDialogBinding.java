/*
 * Holds typed references to the views of the layout_bottom_login_dialog layout, among them the
 * views named phoneInput, passwordInput, their clean buttons, areaCodeSpinner, privacyCheck,
 * sendCode and loginBtn. inflate builds the tree from that layout and passes its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind finds each required view by ID in a
 * fixed order and hands them all to the private constructor, so the final public fields are never
 * null once an instance exists. Unlike the other fields, content is not searched for: it is the
 * root view itself, so getRoot() and content return the same object.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.youth.banner.Banner;

public final class LayoutBottomLoginDialogBinding implements ViewBinding {
  /**
   * The same object as content, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout areaCodeSpinner;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ConstraintLayout clLogin;

  /**
   * Typed as RCConstraintLayout from com.alnenor.framework.view, so the view with ID clTestTop
   * must be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final RCConstraintLayout clTestTop;

  @NonNull
  public final View codeDivider;

  /**
   * Group is a ConstraintLayout helper that applies visibility changes to the views it references,
   * so codeGroup and phoneGroup let callers show or hide a set of views in one call.
   */
  @NonNull
  public final Group codeGroup;

  /**
   * This is not a separate child: bind fills it with the root view, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView defaultPhoneNum;

  /**
   * Typed as the Banner class from com.youth.banner, and bind expects the view with ID ivBannerDes
   * to be of that class.
   */
  @NonNull
  public final Banner ivBannerDes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoText;

  @NonNull
  public final TextView loginBtn;

  /**
   * The binding stores only view references, so reading the text of passwordInput or phoneInput
   * gives the contents at the moment of the read, not a value captured at bind time.
   */
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageButton passwordInputClean;

  @NonNull
  public final LinearLayout passwordInputLayout;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageButton phoneInputClean;

  @NonNull
  public final AppCompatCheckBox privacyCheck;

  @NonNull
  public final TextView privacyLoginTip;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final View sendCodeDivider;

  @NonNull
  public final TextView tvOtherLogIn;

  @NonNull
  public final View viewBac;

  /**
   * The constructor is private so that every instance comes from bind, where each argument has
   * already been found and null-checked. rootView and content arrive as the same object.
   */
  private LayoutBottomLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout areaCodeSpinner, @NonNull TextView areaName,
      @NonNull ImageView arrowDown, @NonNull ConstraintLayout clLogin,
      @NonNull RCConstraintLayout clTestTop, @NonNull View codeDivider, @NonNull Group codeGroup,
      @NonNull ConstraintLayout content, @NonNull TextView defaultPhoneNum,
      @NonNull Banner ivBannerDes, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ImageView ivLogoText, @NonNull TextView loginBtn, @NonNull EditText passwordInput,
      @NonNull ImageButton passwordInputClean, @NonNull LinearLayout passwordInputLayout,
      @NonNull View phoneDivider, @NonNull Group phoneGroup, @NonNull EditText phoneInput,
      @NonNull ImageButton phoneInputClean, @NonNull AppCompatCheckBox privacyCheck,
      @NonNull TextView privacyLoginTip, @NonNull TextView sendCode,
      @NonNull View sendCodeDivider, @NonNull TextView tvOtherLogIn, @NonNull View viewBac) {
    this.rootView = rootView;
    this.areaCodeSpinner = areaCodeSpinner;
    this.areaName = areaName;
    this.arrowDown = arrowDown;
    this.clLogin = clLogin;
    this.clTestTop = clTestTop;
    this.codeDivider = codeDivider;
    this.codeGroup = codeGroup;
    this.content = content;
    this.defaultPhoneNum = defaultPhoneNum;
    this.ivBannerDes = ivBannerDes;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivLogoText = ivLogoText;
    this.loginBtn = loginBtn;
    this.passwordInput = passwordInput;
    this.passwordInputClean = passwordInputClean;
    this.passwordInputLayout = passwordInputLayout;
    this.phoneDivider = phoneDivider;
    this.phoneGroup = phoneGroup;
    this.phoneInput = phoneInput;
    this.phoneInputClean = phoneInputClean;
    this.privacyCheck = privacyCheck;
    this.privacyLoginTip = privacyLoginTip;
    this.sendCode = sendCode;
    this.sendCodeDivider = sendCodeDivider;
    this.tvOtherLogIn = tvOtherLogIn;
    this.viewBac = viewBac;
  }

  /**
   * Returns the same ConstraintLayout as the content field, narrowing the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LayoutBottomLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent for its layout parameters, but false is always passed to
   * the inflater and the root is attached by hand afterwards. parent must therefore be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static LayoutBottomLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh tree to the same lookup path, so a layout missing a required view fails here
    // with the same error.
    return bind(root);
  }

  @NonNull
  public static LayoutBottomLoginDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so after a failed lookup id still names the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labelled block and falls through to the throw below;
    // only a run in which every view was found reaches the return. Lookups stop at the first gap,
    // so if both areaName and viewBac are absent, only areaName is reported.
    missingId: {
      id = R.id.areaCodeSpinner;
      // findChildViewById looks beneath rootView and returns null when nothing has this ID.
      // Assigning the result to a narrower type throws ClassCastException if the view with this ID
      // is of another class.
      LinearLayout areaCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeSpinner == null) {
        break missingId;
      }

      id = R.id.areaName;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.arrowDown;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.clTestTop;
      RCConstraintLayout clTestTop = ViewBindings.findChildViewById(rootView, id);
      if (clTestTop == null) {
        break missingId;
      }

      id = R.id.codeDivider;
      View codeDivider = ViewBindings.findChildViewById(rootView, id);
      if (codeDivider == null) {
        break missingId;
      }

      id = R.id.codeGroup;
      Group codeGroup = ViewBindings.findChildViewById(rootView, id);
      if (codeGroup == null) {
        break missingId;
      }

      // content needs no lookup and no null check, since rootView is declared non-null. The cast
      // throws ClassCastException if the root is not a ConstraintLayout; because it comes after
      // the codeGroup lookup, a missing view earlier in the order is reported before a wrong root
      // class would be.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.defaultPhoneNum;
      TextView defaultPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (defaultPhoneNum == null) {
        break missingId;
      }

      id = R.id.ivBannerDes;
      Banner ivBannerDes = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerDes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoText;
      ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoText == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordInputClean;
      ImageButton passwordInputClean = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputClean == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      LinearLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneDivider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phoneGroup;
      Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneInputClean;
      ImageButton phoneInputClean = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputClean == null) {
        break missingId;
      }

      id = R.id.privacyCheck;
      AppCompatCheckBox privacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheck == null) {
        break missingId;
      }

      id = R.id.privacyLoginTip;
      TextView privacyLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (privacyLoginTip == null) {
        break missingId;
      }

      id = R.id.sendCode;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.sendCodeDivider;
      View sendCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeDivider == null) {
        break missingId;
      }

      id = R.id.tvOtherLogIn;
      TextView tvOtherLogIn = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogIn == null) {
        break missingId;
      }

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field; it is the same object already
      // passed as content.
      return new LayoutBottomLoginDialogBinding((ConstraintLayout) rootView, areaCodeSpinner,
          areaName, arrowDown, clLogin, clTestTop, codeDivider, codeGroup, content, defaultPhoneNum,
          ivBannerDes, ivClose, ivLogo, ivLogoText, loginBtn, passwordInput, passwordInputClean,
          passwordInputLayout, phoneDivider, phoneGroup, phoneInput, phoneInputClean, privacyCheck,
          privacyLoginTip, sendCode, sendCodeDivider, tvOtherLogIn, viewBac);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, so the exception message names the missing view, for example one ending in
    // id/viewBac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
