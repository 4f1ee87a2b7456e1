/*
 * Wraps the root of the test_view layout, which this binding exposes only through getRoot, since
 * it keeps no child fields. inflate builds the tree and passes it to bind, which checks only the
 * root and then constructs the object.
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

public final class TestViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TestViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to dereference rootView, so the null check is
    // done explicitly and reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the test_view root is a ConstraintLayout.
    return new TestViewBinding((ConstraintLayout) rootView);
  }
}
