/*
 * Binds the native_advance_big_image layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the layout and passes its root to bind. bind uses the root itself as adBigImageLayout. It
 * then looks up an image and two text views in order and throws a NullPointerException naming the
 * first missing ID.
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

public final class NativeAdvanceBigImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for it, so this
   * field can never be the missing view.
   */
  @NonNull
  public final FrameLayout adBigImageLayout;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView appDesc;

  @NonNull
  public final TextView appTitle;

  private NativeAdvanceBigImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adBigImageLayout, @NonNull ImageView adImage,
      @NonNull TextView appDesc, @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.adBigImageLayout = adBigImageLayout;
    this.adImage = adImage;
    this.appDesc = appDesc;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdvanceBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdvanceBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_advance_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdvanceBigImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by a direct cast rather than a lookup. Because this cast runs first, a
      // root that is not a FrameLayout fails with ClassCastException before any child is checked.
      FrameLayout adBigImageLayout = (FrameLayout) rootView;

      // id gets its first value here, since the root needed no lookup. A missing ad_image breaks
      // out with id set to R.id.ad_image.
      id = com.alnenor.activity.R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.app_desc;
      TextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so both fields refer to the same
      // FrameLayout.
      return new NativeAdvanceBigImageBinding((FrameLayout) rootView, adBigImageLayout, adImage,
          appDesc, appTitle);
    }
    // Turns the ID of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
