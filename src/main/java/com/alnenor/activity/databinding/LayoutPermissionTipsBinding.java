/*
 * Binds layout_permission_tips, whose root is a LinearLayout; bind performs no child lookups. Its
 * only public field, layoutPermissionTips, is the root itself, so it is the same object getRoot
 * returns.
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

public final class LayoutPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout layoutPermissionTips;

  private LayoutPermissionTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPermissionTips) {
    this.rootView = rootView;
    this.layoutPermissionTips = layoutPermissionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and attachment is done below. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionTipsBinding bind(@NonNull View rootView) {
    // With no lookups, bind can fail only on a null rootView (this exception) or a
    // non-LinearLayout root (the cast below).
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly instead of being searched for, so this view cannot be reported
    // missing.
    LinearLayout layoutPermissionTips = (LinearLayout) rootView;

    return new LayoutPermissionTipsBinding((LinearLayout) rootView, layoutPermissionTips);
  }
}
