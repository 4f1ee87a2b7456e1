/*
 * Gives typed access to the main_titlebar views: a ConstraintLayout root with image, text, button
 * and layout children, plus two included layouts wrapped in bindings of their own. inflate builds
 * the tree and passes its root to bind. bind resolves thirteen children by id in a fixed order and
 * creates each nested binding as soon as that include's root view is found. Any missing child
 * stops binding with a NullPointerException naming its id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AddressIndicator;
import com.alnenor.view.CTextView;

public final class MainTitlebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressIndicator addressIndicator;

  @NonNull
  public final ImageView curLocButton;

  @NonNull
  public final FrameLayout flLocation;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Holds the binding of the included layout rather than its root view. Views inside the include
   * are reached through this nested binding's fields.
   */
  @NonNull
  public final LayoutTitleInviteBinding layoutInvite;

  @NonNull
  public final LayoutSignInBinding layoutSignIn;

  /**
   * 加载状态
   */
  @NonNull
  public final ConstraintLayout loadingStatus;

  /**
   * 位置
   */
  @NonNull
  public final CTextView location;

  /**
   * 位置icon
   */
  @NonNull
  public final ImageButton locationButton;

  @NonNull
  public final ImageView menuBtVip;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView tvLoading;

  private MainTitlebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressIndicator addressIndicator, @NonNull ImageView curLocButton,
      @NonNull FrameLayout flLocation, @NonNull ImageView ivLoading,
      @NonNull LayoutTitleInviteBinding layoutInvite, @NonNull LayoutSignInBinding layoutSignIn,
      @NonNull ConstraintLayout loadingStatus, @NonNull CTextView location,
      @NonNull ImageButton locationButton, @NonNull ImageView menuBtVip,
      @NonNull ImageView menuButton, @NonNull ImageView shareButton, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.addressIndicator = addressIndicator;
    this.curLocButton = curLocButton;
    this.flLocation = flLocation;
    this.ivLoading = ivLoading;
    this.layoutInvite = layoutInvite;
    this.layoutSignIn = layoutSignIn;
    this.loadingStatus = loadingStatus;
    this.location = location;
    this.locationButton = locationButton;
    this.menuBtVip = menuBtVip;
    this.menuButton = menuButton;
    this.shareButton = shareButton;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not derived from any container and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, because attachToRoot is false. Attaching, when
    // requested, happens separately, so bind always receives the inflated ConstraintLayout and not
    // parent.
    View root = inflater.inflate(R.layout.main_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as that root is a ConstraintLayout with all
   * thirteen ids below it. Otherwise the call throws before returning.
   */
  @NonNull
  public static MainTitlebarBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that after a break it still names the lookup that
    // returned null. The code after the block turns that id into a resource name for the
    // exception.
    int id;
    missingId: {
      id = R.id.addressIndicator;
      AddressIndicator addressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (addressIndicator == null) {
        break missingId;
      }

      id = R.id.curLocButton;
      ImageView curLocButton = ViewBindings.findChildViewById(rootView, id);
      if (curLocButton == null) {
        break missingId;
      }

      id = R.id.flLocation;
      FrameLayout flLocation = ViewBindings.findChildViewById(rootView, id);
      if (flLocation == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layoutInvite;
      // Both includes are found as plain Views and null-checked here before their nested bind is
      // called. This way a missing include is reported under this layout's own id.
      View layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }
      LayoutTitleInviteBinding binding_layoutInvite = LayoutTitleInviteBinding.bind(layoutInvite);

      id = R.id.layoutSignIn;
      View layoutSignIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignIn == null) {
        break missingId;
      }
      LayoutSignInBinding binding_layoutSignIn = LayoutSignInBinding.bind(layoutSignIn);

      id = R.id.loadingStatus;
      ConstraintLayout loadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatus == null) {
        break missingId;
      }

      id = R.id.location;
      CTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationButton;
      ImageButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.menu_bt_vip;
      ImageView menuBtVip = ViewBindings.findChildViewById(rootView, id);
      if (menuBtVip == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup succeeds. A root of another
      // type fails here with ClassCastException, after both nested bindings already exist.
      return new MainTitlebarBinding((ConstraintLayout) rootView, addressIndicator, curLocButton,
          flLocation, ivLoading, binding_layoutInvite, binding_layoutSignIn, loadingStatus, location,
          locationButton, menuBtVip, menuButton, shareButton, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
