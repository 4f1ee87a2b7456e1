/*
 * Wraps the root FrameLayout of typhoon_detail_empty without looking up any children. inflate
 * builds the tree and forwards it to bind, which only checks for null and casts.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

/**
 * Binds typhoon_detail_empty, the blank spacer row of the typhoon timeline; its root FrameLayout has no children.
 */
public final class TyphoonDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TyphoonDetailEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyphoonDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyphoonDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout itself comes back; attachToParent then decides
    // whether addView runs.
    View root = inflater.inflate(R.layout.typhoon_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyphoonDetailEmptyBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView before the cast. A root
    // that is not a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TyphoonDetailEmptyBinding((FrameLayout) rootView);
  }
}
