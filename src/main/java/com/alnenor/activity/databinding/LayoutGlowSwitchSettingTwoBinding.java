/*
 * Wraps the views of the layout_glow_switch_setting_two layout in typed fields so callers reach
 * them without their own lookups. Both inflate overloads end in bind, which finds each required
 * child by id, stops at the first one absent, and otherwise builds one immutable instance holding
 * the root and its children.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutGlowSwitchSettingTwoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so that view must itself
   * be an RCConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final RCConstraintLayout modelContent;

  @NonNull
  public final CardView slideView;

  @NonNull
  public final TextView tvModelFirst;

  @NonNull
  public final TextView tvModelSecond;

  private LayoutGlowSwitchSettingTwoBinding(@NonNull RCConstraintLayout rootView,
      @NonNull RCConstraintLayout modelContent, @NonNull CardView slideView,
      @NonNull TextView tvModelFirst, @NonNull TextView tvModelSecond) {
    this.rootView = rootView;
    this.modelContent = modelContent;
    this.slideView = slideView;
    this.tvModelFirst = tvModelFirst;
    this.tvModelSecond = tvModelSecond;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlowSwitchSettingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlowSwitchSettingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent; addView below then attaches it, and bind receives the inflated root either
    // way.
    View root = inflater.inflate(R.layout.layout_glow_switch_setting_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlowSwitchSettingTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup jumps out of this labeled block to the error path, so reaching the return
    // means all four children were found. For example, if modelContent and slideView exist but
    // tvModelFirst does not, id still holds R.id.tvModelFirst at the break, so the message names
    // it and tvModelSecond is never searched.
    missingId: {
      id = R.id.modelContent;
      RCConstraintLayout modelContent = ViewBindings.findChildViewById(rootView, id);
      if (modelContent == null) {
        break missingId;
      }

      id = R.id.slideView;
      CardView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tvModelFirst;
      TextView tvModelFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvModelFirst == null) {
        break missingId;
      }

      id = R.id.tvModelSecond;
      TextView tvModelSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSecond == null) {
        break missingId;
      }

      return new LayoutGlowSwitchSettingTwoBinding((RCConstraintLayout) rootView, modelContent,
          slideView, tvModelFirst, tvModelSecond);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
