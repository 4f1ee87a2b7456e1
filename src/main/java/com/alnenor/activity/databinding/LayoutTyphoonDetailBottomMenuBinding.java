/*
 * Binds the layout_typhoon_detail_bottom_menu view tree to typed fields. inflate builds the tree
 * from the layout resource and passes it to bind. bind makes eight lookups in a fixed order, each
 * recording its ID first. It returns the binding when all eight succeed and otherwise throws a
 * NullPointerException naming the first ID it could not find.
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
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutTyphoonDetailBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the content field in LayoutTideSafeDescriptionBinding, this is a descendant found under
   * R.id.content rather than the root itself, so it is a different view from getRoot().
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final ImageView ivBotTyphoon;

  @NonNull
  public final RCConstraintLayout rc1;

  @NonNull
  public final RCConstraintLayout rc2;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvBotTyphoon;

  private LayoutTyphoonDetailBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View guideView, @NonNull ImageView ivArticle,
      @NonNull ImageView ivBotTyphoon, @NonNull RCConstraintLayout rc1,
      @NonNull RCConstraintLayout rc2, @NonNull TextView tvArticle,
      @NonNull TextView tvBotTyphoon) {
    this.rootView = rootView;
    this.content = content;
    this.guideView = guideView;
    this.ivArticle = ivArticle;
    this.ivBotTyphoon = ivBotTyphoon;
    this.rc1 = rc1;
    this.rc2 = rc2;
    this.tvArticle = tvArticle;
    this.tvBotTyphoon = tvBotTyphoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonDetailBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonDetailBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is left to the check below.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_typhoon_detail_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonDetailBottomMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both rc2 and
      // tvArticle are absent, id holds R.id.rc2 when the break happens, so only rc2 is named.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivArticle;
      ImageView ivArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.ivBotTyphoon;
      ImageView ivBotTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (ivBotTyphoon == null) {
        break missingId;
      }

      id = R.id.rc1;
      RCConstraintLayout rc1 = ViewBindings.findChildViewById(rootView, id);
      if (rc1 == null) {
        break missingId;
      }

      id = R.id.rc2;
      RCConstraintLayout rc2 = ViewBindings.findChildViewById(rootView, id);
      if (rc2 == null) {
        break missingId;
      }

      id = R.id.tvArticle;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tvBotTyphoon;
      TextView tvBotTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (tvBotTyphoon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new LayoutTyphoonDetailBottomMenuBinding((ConstraintLayout) rootView, content,
          guideView, ivArticle, ivBotTyphoon, rc1, rc2, tvArticle, tvBotTyphoon);
    }
    // Reached only through a break from the block above. getResourceName converts the numeric id
    // into its readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
