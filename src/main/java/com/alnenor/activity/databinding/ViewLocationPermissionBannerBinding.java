/*
 * Gives typed access to the views of layout view_location_permission_banner. inflate creates the
 * tree and passes its root to bind, which finds nine descendants by id and wraps them together
 * with the root. The lookups run in field order and stop at the first id that yields no view, and
 * that id is then named in a NullPointerException. Unlike the marker bindings, no field aliases
 * the root, which is reachable only through getRoot. The ids mix snake_case and camelCase
 * constants, so each field's id must match exactly as written in bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;

public final class ViewLocationPermissionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as an ImageView, while its sibling buttonBannerOpen is a TextView; the layout
   * elements must have these types for the lookups in bind to succeed.
   */
  @NonNull
  public final ImageView buttonBannerClose;

  @NonNull
  public final TextView buttonBannerOpen;

  @NonNull
  public final ConstraintLayout clContent1;

  /**
   * This is the CardView from com.alnenor.ui.colorcardview, and the layout element must be that
   * class for the lookup to type-check at runtime.
   */
  @NonNull
  public final CardView clContent2;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewLocationPermissionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBannerClose, @NonNull TextView buttonBannerOpen,
      @NonNull ConstraintLayout clContent1, @NonNull CardView clContent2,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLocation, @NonNull LinearLayout llClose,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonBannerClose = buttonBannerClose;
    this.buttonBannerOpen = buttonBannerOpen;
    this.clContent1 = clContent1;
    this.clContent2 = clContent2;
    this.ivIcon = ivIcon;
    this.ivLocation = ivLocation;
    this.llClose = llClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationPermissionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationPermissionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new view rather than parent; attaching, if requested,
    // happens below.
    View root = inflater.inflate(R.layout.view_location_permission_banner, parent, false);
    // A true flag with a null parent fails at addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationPermissionBannerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_banner_close;
      ImageView buttonBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonBannerClose == null) {
        break missingId;
      }

      id = R.id.button_banner_open;
      TextView buttonBannerOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonBannerOpen == null) {
        break missingId;
      }

      // clContent1 and clContent2 use camelCase id constants, unlike the snake_case button ids
      // above, so renaming either style in the layout changes which constant must be read here.
      id = R.id.clContent1;
      ConstraintLayout clContent1 = ViewBindings.findChildViewById(rootView, id);
      if (clContent1 == null) {
        break missingId;
      }

      id = R.id.clContent2;
      CardView clContent2 = ViewBindings.findChildViewById(rootView, id);
      if (clContent2 == null) {
        break missingId;
      }

      // Uses R.id.ivIcon, a different constant from the iv_icon read by the marker bindings,
      // even though the field name is the same.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // iv_location is the same id constant that the marker bindings read for their ivLocation.
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException only once every child was found.
      return new ViewLocationPermissionBannerBinding((ConstraintLayout) rootView, buttonBannerClose,
          buttonBannerOpen, clContent1, clContent2, ivIcon, ivLocation, llClose, tvContent, tvTitle
          );
    }
    // Converts the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
