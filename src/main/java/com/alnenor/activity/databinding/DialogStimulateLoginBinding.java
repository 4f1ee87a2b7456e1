/*
 * Wraps the dialog_stimulate_login layout, whose RelativeLayout root is the only view it binds. No
 * child ids are looked up, so bind cannot fail on a missing child.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class DialogStimulateLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogStimulateLoginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStimulateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStimulateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stimulate_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStimulateLoginBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard on rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RelativeLayout.
    return new DialogStimulateLoginBinding((RelativeLayout) rootView);
  }
}
