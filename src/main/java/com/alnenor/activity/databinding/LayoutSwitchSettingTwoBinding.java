/*
 * Holds typed references to the four required views of the switch-setting layout so callers can
 * reach them without repeated lookups. An instance comes only from inflate or bind: inflate builds
 * the view tree and passes its root to bind. Bind resolves each child and throws if one is absent.
 * Every field is assigned once in the private constructor and stays fixed afterwards.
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

public final class LayoutSwitchSettingTwoBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it with its
   * concrete RCConstraintLayout type.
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

  private LayoutSwitchSettingTwoBinding(@NonNull RCConstraintLayout rootView,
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
  public static LayoutSwitchSettingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchSettingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout parameters, and attaching
    // is done explicitly below. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_switch_setting_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchSettingTwoBinding bind(@NonNull View rootView) {
    // id always holds the ID tried last, so an early exit from the block reports the first missing
    // view. For example, a layout with modelContent but no slideView reports slideView.
    int id;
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

      // The cast requires the layout's root to be an RCConstraintLayout; any other root type
      // throws ClassCastException, and only after all four lookups have succeeded.
      return new LayoutSwitchSettingTwoBinding((RCConstraintLayout) rootView, modelContent,
          slideView, tvModelFirst, tvModelSecond);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the exception names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
