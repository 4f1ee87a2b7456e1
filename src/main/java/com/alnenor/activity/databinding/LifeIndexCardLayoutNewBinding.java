/*
 * Binds the life_index_card_layout_new layout, whose root is a FrameLayout, to typed references
 * for an AddressIndicator, an edit text view and a ViewPager. inflate creates a detached tree,
 * optionally adds it to parent, then calls bind. bind resolves the three children in that order
 * and throws on the first one that is absent. Unlike the life_index_card_layout binding, this one
 * keeps the layout's own root instead of inflating into the caller's parent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.activity.R;
import com.alnenor.view.AddressIndicator;

public final class LifeIndexCardLayoutNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddressIndicator indicator;

  @NonNull
  public final TextView lifeIndexEditBt;

  @NonNull
  public final ViewPager lifeViewpager;

  private LifeIndexCardLayoutNewBinding(@NonNull FrameLayout rootView,
      @NonNull AddressIndicator indicator, @NonNull TextView lifeIndexEditBt,
      @NonNull ViewPager lifeViewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.lifeIndexEditBt = lifeIndexEditBt;
    this.lifeViewpager = lifeViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexCardLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexCardLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.life_index_card_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexCardLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    // A missing indicator is reported before the other two are searched, since each failed lookup
    // exits the block with id unchanged.
    missingId: {
      id = R.id.indicator;
      AddressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.life_index_edit_bt;
      TextView lifeIndexEditBt = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexEditBt == null) {
        break missingId;
      }

      id = R.id.life_viewpager;
      ViewPager lifeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (lifeViewpager == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three lookups succeed, so a root of another
      // type passes the ID checks and then throws ClassCastException.
      return new LifeIndexCardLayoutNewBinding((FrameLayout) rootView, indicator, lifeIndexEditBt,
          lifeViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
