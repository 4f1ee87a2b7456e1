/*
 * Binds the home_page_settings layout, a LinearLayout root with a ToggleButton and two TextViews
 * named tip and tip2. inflate reads the layout and hands the root to bind. bind looks up the three
 * children in order and throws a NullPointerException naming the first one that is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class HomePageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton homePageToggle;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip2;

  private HomePageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton homePageToggle, @NonNull TextView tip, @NonNull TextView tip2) {
    this.rootView = rootView;
    this.homePageToggle = homePageToggle;
    this.tip = tip;
    this.tip2 = tip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.home_page_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the missing view. If tip and tip2 are
    // both absent, only tip is reported.
    missingId: {
      id = R.id.home_page_toggle;
      ToggleButton homePageToggle = ViewBindings.findChildViewById(rootView, id);
      if (homePageToggle == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new HomePageSettingsBinding((LinearLayout) rootView, homePageToggle, tip, tip2);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
