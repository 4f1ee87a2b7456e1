/*
 * Holds typed references to the flag image and the name text of one area_code_item row, whose root
 * is a FrameLayout. Callers either inflate the layout, which then calls bind, or call bind on a
 * view they already inflated. bind finds both children by ID and throws an exception naming the
 * first one that is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AreaCodeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView areaFlag;

  @NonNull
  public final TextView areaName;

  private AreaCodeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView areaFlag,
      @NonNull TextView areaName) {
    this.rootView = rootView;
    this.areaFlag = areaFlag;
    this.areaName = areaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent's layout parameters but still
    // return the inflated root rather than parent. Attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.area_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaCodeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it holding the ID
    // that was not found; the order of the lookups decides which missing ID is reported.
    missingId: {
      id = R.id.area_flag;
      ImageView areaFlag = ViewBindings.findChildViewById(rootView, id);
      if (areaFlag == null) {
        break missingId;
      }

      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new AreaCodeItemBinding((FrameLayout) rootView, areaFlag, areaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
