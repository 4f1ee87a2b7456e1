/*
 * Holds typed references to the eleven views of the main_titlebar_new layout so callers do not
 * look each one up. inflate adds the layout's views straight into the given parent and then binds
 * that parent, so the parent becomes the binding's root. bind can also be called alone on a view
 * that already contains the layout. Every lookup in bind must succeed; otherwise no binding is
 * built and a NullPointerException names the first id that was not found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AddressIndicator;
import com.alnenor.view.CTextView;

public final class MainTitlebarNewBinding implements ViewBinding {
  /**
   * This is the view bind was called with, so after inflate it is the caller's parent rather than
   * a view created by the layout. That is why it is typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AddressIndicator addressIndicator;

  @NonNull
  public final ImageView curLocButton;

  @NonNull
  public final ImageView ivToLocation;

  @NonNull
  public final LinearLayout llToLocation;

  @NonNull
  public final CTextView location;

  @NonNull
  public final ImageButton locationButton;

  @NonNull
  public final ImageView menuBtVip;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final RelativeLayout rlSearchBg;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView tvToLocation;

  private MainTitlebarNewBinding(@NonNull View rootView, @NonNull AddressIndicator addressIndicator,
      @NonNull ImageView curLocButton, @NonNull ImageView ivToLocation,
      @NonNull LinearLayout llToLocation, @NonNull CTextView location,
      @NonNull ImageButton locationButton, @NonNull ImageView menuBtVip,
      @NonNull ImageView menuButton, @NonNull RelativeLayout rlSearchBg,
      @NonNull ImageView shareButton, @NonNull TextView tvToLocation) {
    this.rootView = rootView;
    this.addressIndicator = addressIndicator;
    this.curLocButton = curLocButton;
    this.ivToLocation = ivToLocation;
    this.llToLocation = llToLocation;
    this.location = location;
    this.locationButton = locationButton;
    this.menuBtVip = menuBtVip;
    this.menuButton = menuButton;
    this.rlSearchBg = rlSearchBg;
    this.shareButton = shareButton;
    this.tvToLocation = tvToLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTitlebarNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form, because the layout's views are placed directly into parent.
    // parent is therefore required and is checked before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind(parent) then searches
    // parent's descendants, so a view with the same id that was already inside parent could be the
    // one found.
    inflater.inflate(R.layout.main_titlebar_new, parent);
    return bind(parent);
  }

  @NonNull
  public static MainTitlebarNewBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still names the view whose lookup
    // returned null.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path. The block itself can only end by returning or by breaking.
    missingId: {
      id = R.id.addressIndicator;
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, with curLocButton and shareButton both missing, the message names
      // curLocButton.
      AddressIndicator addressIndicator = ViewBindings.findChildViewById(rootView, R.id.addressIndicator);
      if (addressIndicator == null) {
        break missingId;
      }

      id = R.id.curLocButton;
      ImageView curLocButton = ViewBindings.findChildViewById(rootView, R.id.curLocButton);
      if (curLocButton == null) {
        break missingId;
      }

      id = R.id.iv_toLocation;
      ImageView ivToLocation = ViewBindings.findChildViewById(rootView, R.id.iv_toLocation);
      if (ivToLocation == null) {
        break missingId;
      }

      id = R.id.ll_toLocation;
      LinearLayout llToLocation = ViewBindings.findChildViewById(rootView, R.id.ll_toLocation);
      if (llToLocation == null) {
        break missingId;
      }

      id = R.id.location;
      CTextView location = ViewBindings.findChildViewById(rootView, R.id.location);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationButton;
      ImageButton locationButton = ViewBindings.findChildViewById(rootView, R.id.locationButton);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.menu_bt_vip;
      ImageView menuBtVip = ViewBindings.findChildViewById(rootView, R.id.menu_bt_vip);
      if (menuBtVip == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, R.id.menuButton);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.rl_search_bg;
      RelativeLayout rlSearchBg = ViewBindings.findChildViewById(rootView, R.id.rl_search_bg);
      if (rlSearchBg == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tv_toLocation;
      TextView tvToLocation = ViewBindings.findChildViewById(rootView, R.id.tv_toLocation);
      if (tvToLocation == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned non-null views, so no public field
      // of the binding is ever null.
      return new MainTitlebarNewBinding(rootView, addressIndicator, curLocButton, ivToLocation,
          llToLocation, location, locationButton, menuBtVip, menuButton, rlSearchBg, shareButton,
          tvToLocation);
    }
    // getResourceName returns the full package:type/entry name. A missing tv_toLocation, for
    // example, yields a name ending in id/tv_toLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
