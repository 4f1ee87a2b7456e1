/*
 * Binds the life_index_card_layout content, which is inflated straight into a caller's parent, and
 * exposes its edit button, indicator view and ViewPager. inflate requires the parent, attaches the
 * content to it and binds over the parent itself. getRoot therefore returns that parent rather
 * than a view from the layout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.activity.R;

public final class LifeIndexCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lifeIndexEditBt;

  @NonNull
  public final View lifeViewIndicator;

  @NonNull
  public final ViewPager lifeViewpager;

  private LifeIndexCardLayoutBinding(@NonNull View rootView, @NonNull TextView lifeIndexEditBt,
      @NonNull View lifeViewIndicator, @NonNull ViewPager lifeViewpager) {
    this.rootView = rootView;
    this.lifeIndexEditBt = lifeIndexEditBt;
    this.lifeViewIndicator = lifeViewIndicator;
    this.lifeViewpager = lifeViewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the content must go into parent, and parent then serves as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so the children
    // land directly inside parent and the returned view is not kept.
    inflater.inflate(R.layout.life_index_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LifeIndexCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID, which becomes the
    // resource name in the exception.
    missingId: {
      id = R.id.life_index_edit_bt;
      TextView lifeIndexEditBt = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexEditBt == null) {
        break missingId;
      }

      id = R.id.life_view_indicator;
      View lifeViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lifeViewIndicator == null) {
        break missingId;
      }

      id = R.id.life_viewpager;
      ViewPager lifeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (lifeViewpager == null) {
        break missingId;
      }

      return new LifeIndexCardLayoutBinding(rootView, lifeIndexEditBt, lifeViewIndicator,
          lifeViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
