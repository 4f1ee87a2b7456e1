/*
 * Binds a layout that is inflated straight into a parent the caller supplies, so the binding's
 * root is that parent and not a view of its own. inflate attaches the layout's views to the parent
 * and then binds the parent. bind finds a picture, two icon images and a bottom view among its
 * children, and throws with the name of the first ID it cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutFeedBackMarkerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSkyConBottom;

  @NonNull
  public final ImageView ivSkyConCenter;

  @NonNull
  public final View viewBottom;

  private LayoutFeedBackMarkerBinding(@NonNull View rootView, @NonNull ImageView ivPic,
      @NonNull ImageView ivSkyConBottom, @NonNull ImageView ivSkyConCenter,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivSkyConBottom = ivSkyConBottom;
    this.ivSkyConCenter = ivSkyConCenter;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedBackMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so null is rejected here, before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate call adds the layout's views to parent
    // itself, so no addView is needed and the returned view is not used.
    inflater.inflate(R.layout.layout_feed_back_marker, parent);
    // The parent is bound rather than a new root, because the views now sit under it.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedBackMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSkyConBottom;
      ImageView ivSkyConBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyConBottom == null) {
        break missingId;
      }

      id = R.id.ivSkyConCenter;
      ImageView ivSkyConCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyConCenter == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // No cast is needed; any container View can serve as the root.
      return new LayoutFeedBackMarkerBinding(rootView, ivPic, ivSkyConBottom, ivSkyConCenter,
          viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
