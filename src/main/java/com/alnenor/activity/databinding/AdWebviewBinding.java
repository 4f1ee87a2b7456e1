/*
 * Gives typed access to the views of the ad_webview layout. The inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up each required child by id, wraps
 * the two included sub-layouts in their own bindings, and returns one object holding them all.
 * bind throws as soon as a required view is missing, so a built instance never holds a null field.
 * The root is cast to FrameLayout, so the layout's top element must be one.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CWebView;

public final class AdWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included sub-layout with id activities, built by its own bind, so its children
   * are reached through this object rather than as direct fields here.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final TextView adDetailTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout bar;

  /**
   * Like activities, this is a nested binding over the included view with id inviteCodeLayout, not
   * the raw view itself.
   */
  @NonNull
  public final LayoutInviteForWebActivityBinding inviteCodeLayout;

  @NonNull
  public final ImageView titlebarRightImage;

  @NonNull
  public final View viewMask;

  @NonNull
  public final CWebView wv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AdWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities, @NonNull TextView adDetailTitle,
      @NonNull ImageView back, @NonNull FrameLayout bar,
      @NonNull LayoutInviteForWebActivityBinding inviteCodeLayout,
      @NonNull ImageView titlebarRightImage, @NonNull View viewMask, @NonNull CWebView wv) {
    this.rootView = rootView;
    this.activities = activities;
    this.adDetailTitle = adDetailTitle;
    this.back = back;
    this.bar = bar;
    this.inviteCodeLayout = inviteCodeLayout;
    this.titlebarRightImage = titlebarRightImage;
    this.viewMask = viewMask;
    this.wv = wv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater derive layout parameters from parent while
    // attaching is left to addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws on its own missing children,
      // so such a failure surfaces before any later id here is checked.
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.ad_detail_title;
      TextView adDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (adDetailTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar;
      FrameLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.inviteCodeLayout;
      View inviteCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeLayout == null) {
        break missingId;
      }
      LayoutInviteForWebActivityBinding binding_inviteCodeLayout = LayoutInviteForWebActivityBinding.bind(inviteCodeLayout);

      id = R.id.titlebar_right_image;
      ImageView titlebarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (titlebarRightImage == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.wv;
      CWebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view exception, if the view passed in
      // is not a FrameLayout.
      return new AdWebviewBinding((FrameLayout) rootView, binding_activities, adDetailTitle, back,
          bar, binding_inviteCodeLayout, titlebarRightImage, viewMask, wv);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // first view found missing in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
