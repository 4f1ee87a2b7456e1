/*
 * Binds the splash_ad layout into a required parent: inflate adds the layout's views to parent and
 * binds parent itself, so getRoot returns the caller's ViewGroup. bind looks up six children in a
 * fixed order: an image, a ConstraintLayout, a text view, a FrameLayout container and two more
 * text views. If any is absent, it throws a NullPointerException with the resource name of the
 * first missing view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SplashAdBinding implements ViewBinding {
  /**
   * A plain View, because bind stores the given view without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adbottom;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvCaiyunAi;

  @NonNull
  public final TextView tvCaiyunAiNum;

  private SplashAdBinding(@NonNull View rootView, @NonNull ImageView adbottom,
      @NonNull ConstraintLayout clBottom, @NonNull TextView skipView,
      @NonNull FrameLayout splashContainer, @NonNull TextView tvCaiyunAi,
      @NonNull TextView tvCaiyunAiNum) {
    this.rootView = rootView;
    this.adbottom = adbottom;
    this.clBottom = clBottom;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
    this.tvCaiyunAi = tvCaiyunAi;
    this.tvCaiyunAiNum = tvCaiyunAiNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message parent rather than inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.splash_ad, parent);
    // Binding parent works because the two-argument inflate attaches the views to parent, making
    // them parent's descendants; parent may also hold other views besides them.
    return bind(parent);
  }

  @NonNull
  public static SplashAdBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      id = R.id.adbottom;
      ImageView adbottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (adbottom == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_caiyun_ai;
      TextView tvCaiyunAi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaiyunAi == null) {
        break missingId;
      }

      // Last lookup; reaching the return needs all six views found.
      id = R.id.tv_caiyun_ai_num;
      TextView tvCaiyunAiNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaiyunAiNum == null) {
        break missingId;
      }

      // rootView is passed without a cast, so a root of any View type is accepted.
      return new SplashAdBinding(rootView, adbottom, clBottom, skipView, splashContainer,
          tvCaiyunAi, tvCaiyunAiNum);
    }
    // Example: if adbottom and cl_bottom are present but skip_view is missing, the break leaves id
    // at R.id.skip_view, and that name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
