/*
 * Binds the layout_forty_days_temp_tips layout, whose root is itself a TextView with no children
 * to look up, so the binding holds only that root. inflate builds the view and hands it to bind,
 * which checks for null and casts.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class LayoutBrineVoTempTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutBrineVoTempTipsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrineVoTempTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrineVoTempTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_forty_days_temp_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrineVoTempTipsBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException for a null root; a root that is not a
    // TextView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBrineVoTempTipsBinding((TextView) rootView);
  }
}
