/*
 * Binds views that are inflated straight into a caller-supplied parent: inflate adds
 * layout_leaf_load_animation to parent and then binds parent itself, so getRoot() returns that
 * parent rather than a view from the layout. bind finds seven ImageViews by id and throws a
 * NullPointerException naming the first one missing. Only a parent-taking inflate exists.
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

public final class LayoutLeafLoadAnimationBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, which may also
   * hold the caller's other children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageLeafTop;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final ImageView ivImage5;

  @NonNull
  public final ImageView ivImage6;

  private LayoutLeafLoadAnimationBinding(@NonNull View rootView, @NonNull ImageView imageLeafTop,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull ImageView ivImage4, @NonNull ImageView ivImage5, @NonNull ImageView ivImage6) {
    this.rootView = rootView;
    this.imageLeafTop = imageLeafTop;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.ivImage6 = ivImage6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafLoadAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why parent itself is passed to bind.
    inflater.inflate(R.layout.layout_leaf_load_animation, parent);
    return bind(parent);
  }

  /**
   * No cast is made on rootView, so any view holding the seven ids can serve as root.
   */
  @NonNull
  public static LayoutLeafLoadAnimationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id
    int id;
    missingId: {
      id = R.id.imageLeafTop;
      ImageView imageLeafTop = ViewBindings.findChildViewById(rootView, id);
      if (imageLeafTop == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.ivImage5;
      ImageView ivImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage5 == null) {
        break missingId;
      }

      id = R.id.ivImage6;
      ImageView ivImage6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage6 == null) {
        break missingId;
      }

      return new LayoutLeafLoadAnimationBinding(rootView, imageLeafTop, ivImage1, ivImage2, ivImage3,
          ivImage4, ivImage5, ivImage6);
    }
    // id still holds the first id that was not found when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
