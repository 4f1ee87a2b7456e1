/*
 * Binds listitem_flower_filter, a layout whose root is itself a single TextView with no child
 * views to look up. inflate creates the view and passes it to bind, which only checks the root and
 * casts it.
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

public final class ListitemFlowerFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListitemFlowerFilterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the TextView root directly, since this binding has no other views.
    return rootView;
  }

  @NonNull
  public static ListitemFlowerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFlowerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the TextView root, not parent, is returned. A null
    // parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.listitem_flower_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFlowerFilterBinding bind(@NonNull View rootView) {
    // The only check in bind, because there are no children to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a TextView or a subclass; a root of any other type throws a
    // ClassCastException here.
    return new ListitemFlowerFilterBinding((TextView) rootView);
  }
}
