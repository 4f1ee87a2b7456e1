/*
 * Wraps the views of the life_index_item_new layout in one object, so callers reach its
 * RelativeLayout root, two TextViews and one ImageView through final fields instead of repeated
 * lookups. Either inflate overload creates the view tree and hands it to bind. bind resolves each
 * child by id and calls the private constructor only once all three are found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LifeIndexItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lifeIndexDescribe;

  @NonNull
  public final ImageView lifeIndexIv;

  @NonNull
  public final TextView lifeIndexTitle;

  private LifeIndexItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lifeIndexDescribe, @NonNull ImageView lifeIndexIv,
      @NonNull TextView lifeIndexTitle) {
    this.rootView = rootView;
    this.lifeIndexDescribe = lifeIndexDescribe;
    this.lifeIndexIv = lifeIndexIv;
    this.lifeIndexTitle = lifeIndexTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params. The addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.life_index_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexItemNewBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    missingId: {
      id = R.id.life_index_describe;
      TextView lifeIndexDescribe = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDescribe == null) {
        break missingId;
      }

      id = R.id.life_index_iv;
      ImageView lifeIndexIv = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv == null) {
        break missingId;
      }

      id = R.id.life_index_title;
      TextView lifeIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all three children were already found.
      return new LifeIndexItemNewBinding((RelativeLayout) rootView, lifeIndexDescribe, lifeIndexIv,
          lifeIndexTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
