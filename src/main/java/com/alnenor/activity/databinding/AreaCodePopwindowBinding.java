/*
 * Wraps the area_code_popwindow layout, a FrameLayout root holding one ListView, and gives callers
 * a typed reference to that list. Inflating goes through bind, which looks the list up by ID and
 * throws, naming the ID, if it is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AreaCodePopwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView areaCodeList;

  private AreaCodePopwindowBinding(@NonNull FrameLayout rootView, @NonNull ListView areaCodeList) {
    this.rootView = rootView;
    this.areaCodeList = areaCodeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaCodePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view detached, so the caller
    // must add getRoot() to a window or view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaCodePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added with addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.area_code_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaCodePopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.area_code_list;
      ListView areaCodeList = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeList == null) {
        break missingId;
      }

      return new AreaCodePopwindowBinding((FrameLayout) rootView, areaCodeList);
    }
    // getResourceName turns the failed numeric ID into its resource name, so an absent list is
    // reported by the area_code_list ID's name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
