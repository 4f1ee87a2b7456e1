/*
 * Holds typed references to the views of the after-rain feedback layout. inflate builds
 * R.layout.layout_after_rain_feed_back and hands its root to bind, which resolves the children by
 * id in a fixed order and returns them in one object, or throws when one is absent. The root
 * ConstraintLayout is exposed twice, through getRoot and through layoutAfterFeedBack.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutAfterRainFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clNo;

  @NonNull
  public final CardView closeLayout;

  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView ivBell;

  /**
   * Not looked up by id: bind assigns the root view itself, so this always equals getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutAfterFeedBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private LayoutAfterRainFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clNo,
      @NonNull CardView closeLayout, @NonNull CardView content, @NonNull ImageView ivBell,
      @NonNull ConstraintLayout layoutAfterFeedBack, @NonNull TextView title,
      @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.clNo = clNo;
    this.closeLayout = closeLayout;
    this.content = content;
    this.ivBell = ivBell;
    this.layoutAfterFeedBack = layoutAfterFeedBack;
    this.title = title;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent; the caller adds getRoot wherever it is needed.
   */
  @NonNull
  public static LayoutAfterRainFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params during inflate. With attachToParent true the root is added
   * afterwards, and parent must then be non-null or addView throws.
   */
  @NonNull
  public static LayoutAfterRainFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_after_rain_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run clNo, closeLayout, content, ivBell, then title, tvNo, tvYes, and the first null
   * leaves the block with id still holding that child's id. The root cast sits between ivBell and
   * title. So a root that is not a ConstraintLayout but also lacks clNo reports the missing id
   * rather than a ClassCastException.
   */
  @NonNull
  public static LayoutAfterRainFeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clNo;
      CardView clNo = ViewBindings.findChildViewById(rootView, id);
      if (clNo == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      CardView closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      ConstraintLayout layoutAfterFeedBack = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      return new LayoutAfterRainFeedBackBinding((ConstraintLayout) rootView, clNo, closeLayout,
          content, ivBell, layoutAfterFeedBack, title, tvNo, tvYes);
    }
    // The message names the missing view by its resource name, resolved from the id left by the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
