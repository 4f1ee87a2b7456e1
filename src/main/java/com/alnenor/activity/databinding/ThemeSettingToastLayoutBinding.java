/*
 * Keeps a typed reference to the single required child of the theme_setting_toast_layout, the
 * probation_tip TextView, under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which returns the object only when that child exists and otherwise throws with its
 * resource name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ThemeSettingToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView probationTip;

  private ThemeSettingToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView probationTip) {
    this.rootView = rootView;
    this.probationTip = probationTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeSettingToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSettingToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only to get layout parameters for the root; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.theme_setting_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSettingToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the failure path after the block can name this one required
      // view.
      id = R.id.probation_tip;
      TextView probationTip = ViewBindings.findChildViewById(rootView, id);
      if (probationTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ThemeSettingToastLayoutBinding((LinearLayout) rootView, probationTip);
    }
    // With one required view, any failure message ends in :id/probation_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
