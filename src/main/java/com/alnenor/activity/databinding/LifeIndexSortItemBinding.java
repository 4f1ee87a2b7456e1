/*
 * Binds the life_index_sort_item layout, a LinearLayout root holding one image view and one text
 * view, exposed through final fields set in a private constructor. Both inflate methods end in
 * bind, which looks up the two children by id and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LifeIndexSortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lifeIndexIv;

  @NonNull
  public final TextView lifeIndexTv;

  private LifeIndexSortItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView lifeIndexIv,
      @NonNull TextView lifeIndexTv) {
    this.rootView = rootView;
    this.lifeIndexIv = lifeIndexIv;
    this.lifeIndexTv = lifeIndexTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the parent must be non-null,
    // since addView is called on it afterwards.
    View root = inflater.inflate(R.layout.life_index_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexSortItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is updated before each lookup, so on a break it names the missing view: a layout lacking
    // life_index_iv reports that id and never checks life_index_tv.
    missingId: {
      id = R.id.life_index_iv;
      ImageView lifeIndexIv = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv == null) {
        break missingId;
      }

      id = R.id.life_index_tv;
      TextView lifeIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexTv == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups passed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new LifeIndexSortItemBinding((LinearLayout) rootView, lifeIndexIv, lifeIndexTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
