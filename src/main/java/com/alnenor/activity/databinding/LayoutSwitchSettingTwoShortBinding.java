/*
 * Binds the same four views as LayoutSwitchSettingTwoBinding (modelContent, slideView and the two
 * text views) but inflates the short variant of the layout. Control goes from either inflate
 * overload into bind, which checks each view in a fixed order and builds the instance only when
 * all of them are present. The views are then reachable through final public fields for the life
 * of the binding.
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

public final class LayoutSwitchSettingTwoShortBinding implements ViewBinding {
  /**
   * The root is also the object the constructor receives first; getRoot hands it back unchanged.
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

  private LayoutSwitchSettingTwoShortBinding(@NonNull RCConstraintLayout rootView,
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
  public static LayoutSwitchSettingTwoShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the new tree detached and without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchSettingTwoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the non-short binding; attachToRoot stays false so
    // attaching happens in the next step and only on request. Passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_switch_setting_two_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchSettingTwoShortBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path after the labeled block can name exactly the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.modelContent;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // yields null when nothing matches.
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

      // Reaching this return means all four lookups found their view. The root is then cast, so a
      // root other than RCConstraintLayout throws ClassCastException here.
      return new LayoutSwitchSettingTwoShortBinding((RCConstraintLayout) rootView, modelContent,
          slideView, tvModelFirst, tvModelSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException whose message carries the resource name,
    // such as a package:id/slideView style entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
