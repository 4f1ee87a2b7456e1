/*
 * Binds a layout whose FrameLayout root holds a single RecyclerView. inflate inflates it and calls
 * bind, which resolves the list by its id and fails with a NullPointerException naming the id if
 * it is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutLifeTabEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 入口列表
   */
  @NonNull
  public final RecyclerView rvEntrance;

  private LayoutLifeTabEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvEntrance) {
    this.rootView = rootView;
    this.rvEntrance = rvEntrance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeTabEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Root is added manually after inflation, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutLifeTabEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_life_tab_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeTabEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The layout id uses snake case while the field uses camel case; the lookup goes by
      // rv_entrance.
      id = R.id.rv_entrance;
      RecyclerView rvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (rvEntrance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutLifeTabEntranceBinding((FrameLayout) rootView, rvEntrance);
    }
    // Only rv_entrance can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
