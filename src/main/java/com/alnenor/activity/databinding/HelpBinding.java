/*
 * Binds the help layout, whose root is a LinearLayout, to typed fields for its feedback
 * containers, icons, question labels, divider and a CWebView. The inflate overloads read
 * R.layout.help and hand the root to bind. bind checks nine child ids in a fixed order and either
 * returns a fully populated instance or throws for the first id it cannot find. Callers reach
 * views through the public fields and the root through getRoot(); nothing here changes the views.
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
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.CWebView;

public final class HelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFeedBack;

  @NonNull
  public final View divider;

  @NonNull
  public final CWebView helpWebview;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivRain;

  @NonNull
  public final RCConstraintLayout layoutOtherFeedBack;

  @NonNull
  public final RCConstraintLayout layoutWeatherFeedBack;

  @NonNull
  public final TextView tvOtherQuestion;

  @NonNull
  public final TextView tvTodayQuestion;

  private HelpBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clFeedBack,
      @NonNull View divider, @NonNull CWebView helpWebview, @NonNull ImageView ivOther,
      @NonNull ImageView ivRain, @NonNull RCConstraintLayout layoutOtherFeedBack,
      @NonNull RCConstraintLayout layoutWeatherFeedBack, @NonNull TextView tvOtherQuestion,
      @NonNull TextView tvTodayQuestion) {
    this.rootView = rootView;
    this.clFeedBack = clFeedBack;
    this.divider = divider;
    this.helpWebview = helpWebview;
    this.ivOther = ivOther;
    this.ivRain = ivRain;
    this.layoutOtherFeedBack = layoutOtherFeedBack;
    this.layoutWeatherFeedBack = layoutWeatherFeedBack;
    this.tvOtherQuestion = tvOtherQuestion;
    this.tvTodayQuestion = tvTodayQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent still gives the root layout params
    // generated by that parent. The root is then added by hand, which throws on a null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so when a break happens id names the view that was
    // missing, not the last one found.
    missingId: {
      id = R.id.cl_feed_back;
      ConstraintLayout clFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (clFeedBack == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.help_webview;
      // findChildViewById returns the type of the variable it is assigned to. A view with this id
      // but of another class therefore fails with ClassCastException rather than the missing-view
      // error.
      CWebView helpWebview = ViewBindings.findChildViewById(rootView, id);
      if (helpWebview == null) {
        break missingId;
      }

      id = R.id.ivOther;
      ImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivRain;
      ImageView ivRain = ViewBindings.findChildViewById(rootView, id);
      if (ivRain == null) {
        break missingId;
      }

      id = R.id.layoutOtherFeedBack;
      RCConstraintLayout layoutOtherFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherFeedBack == null) {
        break missingId;
      }

      id = R.id.layoutWeatherFeedBack;
      RCConstraintLayout layoutWeatherFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherFeedBack == null) {
        break missingId;
      }

      id = R.id.tv_other_question;
      TextView tvOtherQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherQuestion == null) {
        break missingId;
      }

      id = R.id.tv_today_question;
      TextView tvTodayQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayQuestion == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws. The fields are final, so the instance
      // cannot be rebound to another tree.
      return new HelpBinding((LinearLayout) rootView, clFeedBack, divider, helpWebview, ivOther,
          ivRain, layoutOtherFeedBack, layoutWeatherFeedBack, tvOtherQuestion, tvTodayQuestion);
    }
    // getResourceName gives the full package:type/entry form, so a missing divider produces a
    // message ending in :id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
