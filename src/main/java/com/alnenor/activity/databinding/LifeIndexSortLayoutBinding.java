/*
 * Binds the life_index_sort_layout screen, a ConstraintLayout root with a description text, a
 * RecyclerView and a CommonToolbar, exposed as final fields. Inflating and binding share one path:
 * inflate creates the view tree, optionally adds it to a parent, then hands it to bind, which
 * finds each child by id in turn. The private constructor runs only after all three lookups return
 * non-null; otherwise the first missing id is reported in a NullPointerException.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class LifeIndexSortLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lifeIndexSortDes;

  /**
   * Only located here; bind sets no adapter or layout manager, so the caller must.
   */
  @NonNull
  public final RecyclerView lifeIndexSortRecyclerview;

  @NonNull
  public final CommonToolbar lifeIndexSortTittlebar;

  private LifeIndexSortLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lifeIndexSortDes, @NonNull RecyclerView lifeIndexSortRecyclerview,
      @NonNull CommonToolbar lifeIndexSortTittlebar) {
    this.rootView = rootView;
    this.lifeIndexSortDes = lifeIndexSortDes;
    this.lifeIndexSortRecyclerview = lifeIndexSortRecyclerview;
    this.lifeIndexSortTittlebar = lifeIndexSortTittlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.life_index_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexSortLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order and id always holds the one in progress, so after a break it
    // identifies the missing view.
    missingId: {
      id = R.id.life_index_sort_des;
      TextView lifeIndexSortDes = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexSortDes == null) {
        break missingId;
      }

      id = R.id.life_index_sort_recyclerview;
      RecyclerView lifeIndexSortRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexSortRecyclerview == null) {
        break missingId;
      }

      id = R.id.life_index_sort_tittlebar;
      CommonToolbar lifeIndexSortTittlebar = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexSortTittlebar == null) {
        break missingId;
      }

      // The root is cast only after all lookups; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new LifeIndexSortLayoutBinding((ConstraintLayout) rootView, lifeIndexSortDes,
          lifeIndexSortRecyclerview, lifeIndexSortTittlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
