/*
 * Binds R.layout.item_alert_info_view, a layout with no child views that need IDs, so the binding
 * holds only its root. inflate creates the tree and bind wraps the root after a null check.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class ItemAlertInfoViewBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  private ItemAlertInfoViewBinding(@NonNull RCConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertInfoViewBinding bind(@NonNull View rootView) {
    // There are no child lookups here to fail, so an explicit null check takes their place and
    // throws with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be an RCConstraintLayout, otherwise ClassCastException
    // is thrown.
    return new ItemAlertInfoViewBinding((RCConstraintLayout) rootView);
  }
}
