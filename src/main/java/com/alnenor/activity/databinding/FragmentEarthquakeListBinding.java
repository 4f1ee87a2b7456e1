/*
 * Binds the fragment_earthquake_list layout. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up four required children by id in a fixed order:
 * ivException, layout_state, recycler_view, then tv_msg. It builds an instance only when all four
 * are found; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class FragmentEarthquakeListBinding implements ViewBinding {
  /**
   * Root of the bound tree: bind casts the passed view to FrameLayout, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivException;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMsg;

  private FragmentEarthquakeListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivException, @NonNull ConstraintLayout layoutState,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivException = ivException;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarthquakeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarthquakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters and
    // returns the layout root itself. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_earthquake_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarthquakeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivException;
      ImageView ivException = ViewBindings.findChildViewById(rootView, id);
      if (ivException == null) {
        break missingId;
      }

      id = R.id.layout_state;
      ConstraintLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new FragmentEarthquakeListBinding((FrameLayout) rootView, ivException, layoutState,
          recyclerView, tvMsg);
    }
    // For example, if ivException is found but layout_state is not, id still holds
    // R.id.layout_state, so the message ends with a resource name such as
    // com.alnenor.activity:id/layout_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
