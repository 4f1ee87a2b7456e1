/*
 * Wraps the typhoon_bottom_detail_layout layout: a FrameLayout root with an included loading
 * section and a RecyclerView. bind looks up the include and turns it into a nested
 * LayoutTyphoonHisLoadingLayoutBinding, then looks up the RecyclerView. It builds the binding only
 * when both succeed. The inflate overloads also end in bind.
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

public final class TyphoonBottomDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built from the view with id loadingLayout; its own fields cover that section's
   * children.
   */
  @NonNull
  public final LayoutTyphoonHisLoadingLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private TyphoonBottomDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTyphoonHisLoadingLayoutBinding loadingLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyphoonBottomDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyphoonBottomDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The addView call below
    // attaches the root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.typhoon_bottom_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyphoonBottomDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      View loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loadingLayout);
      if (loadingLayout == null) {
        id = R.id.loadingLayout;
        break missingId;
      }
      // This runs before the RecyclerView lookup, so an exception from the nested bind surfaces
      // even when recyclerView is also missing.
      LayoutTyphoonHisLoadingLayoutBinding binding_loadingLayout = LayoutTyphoonHisLoadingLayoutBinding.bind(loadingLayout);

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      return new TyphoonBottomDetailLayoutBinding((FrameLayout) rootView, binding_loadingLayout,
          recyclerView);
    }
    // Turns the saved id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
