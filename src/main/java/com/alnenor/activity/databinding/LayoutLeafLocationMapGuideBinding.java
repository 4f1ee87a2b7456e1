/*
 * Binds a view tree rooted in a ConstraintLayout with one plain View and four TextViews: inflate
 * builds it from layout_leaf_location_map_guide and passes it to bind, which looks up five
 * children by id and builds the binding only when all are found. The first missing id aborts with
 * a NullPointerException naming its resource.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutLeafLocationMapGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View btnCloseCard;

  @NonNull
  public final TextView tvBaiduMap;

  @NonNull
  public final TextView tvNaviMap;

  @NonNull
  public final TextView tvQQMap;

  @NonNull
  public final TextView tvTitle;

  private LayoutLeafLocationMapGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnCloseCard, @NonNull TextView tvBaiduMap, @NonNull TextView tvNaviMap,
      @NonNull TextView tvQQMap, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCloseCard = btnCloseCard;
    this.tvBaiduMap = tvBaiduMap;
    this.tvNaviMap = tvNaviMap;
    this.tvQQMap = tvQQMap;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafLocationMapGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeafLocationMapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; addView runs only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_leaf_location_map_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeafLocationMapGuideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id
    int id;
    missingId: {
      // Setting id before each search means the failing lookup's id is the one reported.
      id = R.id.btnCloseCard;
      View btnCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCard == null) {
        break missingId;
      }

      id = R.id.tvBaiduMap;
      TextView tvBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduMap == null) {
        break missingId;
      }

      id = R.id.tvNaviMap;
      TextView tvNaviMap = ViewBindings.findChildViewById(rootView, id);
      if (tvNaviMap == null) {
        break missingId;
      }

      id = R.id.tvQQMap;
      TextView tvQQMap = ViewBindings.findChildViewById(rootView, id);
      if (tvQQMap == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new LayoutLeafLocationMapGuideBinding((ConstraintLayout) rootView, btnCloseCard,
          tvBaiduMap, tvNaviMap, tvQQMap, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
