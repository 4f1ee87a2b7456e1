/*
 * Binds the activity_ai_voice layout, which exposes no child views here, so the binding holds only
 * its ConstraintLayout root. inflate creates the tree and passes the root to bind, which only
 * checks the root and casts it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class ActivityAiVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAiVoiceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiVoiceBinding bind(@NonNull View rootView) {
    // There are no child lookups that can fail, so this null check is the only test before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ActivityAiVoiceBinding((ConstraintLayout) rootView);
  }
}
