/*
 * Wraps the share_screenshot_layout root, which must be a LinearLayout, in a binding with no child
 * fields, so bind only checks the root for null and casts it.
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

public final class ShareScreenshotLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShareScreenshotLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareScreenshotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareScreenshotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned, not parent; attaching happens below
    // when requested.
    View root = inflater.inflate(R.layout.share_screenshot_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent
      .addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareScreenshotLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would pass the cast below unchanged and produce a binding
    // holding null, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any type other than LinearLayout.
    return new ShareScreenshotLayoutBinding((LinearLayout) rootView);
  }
}
