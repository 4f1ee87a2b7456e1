/*
 * Wraps the popup_week_card_info_help layout in a binding that exposes only its LinearLayout root
 * and resolves no child views. inflate loads the layout and optionally attaches it before calling
 * bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class PopupWeekCardInfoHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupWeekCardInfoHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWeekCardInfoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWeekCardInfoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_week_card_info_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWeekCardInfoHelpBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the only failure checked here, and the message
    // names the parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new PopupWeekCardInfoHelpBinding((LinearLayout) rootView);
  }
}
