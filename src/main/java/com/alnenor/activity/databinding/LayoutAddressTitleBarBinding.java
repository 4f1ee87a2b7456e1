/*
 * Wraps the address title bar layout in typed view references. inflate builds
 * R.layout.layout_address_title_bar and passes its root to bind, which looks up each required
 * child by id and stores it in a final field. Callers then reach the back button, the three icons
 * and both text views through one object, and getRoot gives the top ConstraintLayout to place on
 * screen. Binding stops with an exception as soon as an expected child is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutAddressTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root view into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout commonTitleLayout;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutAddressTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonTitleLayout, @NonNull ImageButton ibBack,
      @NonNull ImageView ivLocation, @NonNull ImageView ivSetting, @NonNull ImageView ivShare,
      @NonNull TextView subTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.ibBack = ibBack;
    this.ivLocation = ivLocation;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.subTitle = subTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static LayoutAddressTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to inflate only so the root gets layout params from it, with attachment off.
   * When attachToParent is true the root is added afterwards by addView, and a null parent then
   * throws there.
   */
  @NonNull
  public static LayoutAddressTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_address_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id before searching, so on a break the shared id names the first child
   * not found. For example, a missing ivSetting skips the ivShare, subTitle and tvTitle lookups,
   * and the message carries the resource name of R.id.ivSetting. The root cast runs before any
   * lookup and throws ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutAddressTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout commonTitleLayout = (ConstraintLayout) rootView;

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutAddressTitleBarBinding((ConstraintLayout) rootView, commonTitleLayout,
          ibBack, ivLocation, ivSetting, ivShare, subTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
