/*
 * Binds the life_index_item layout, rooted in a RelativeLayout, to its description text, image and
 * title. The one-argument inflate delegates with no parent and no attach. The three-argument form
 * inflates detached, adds the root to parent when asked, then calls bind, which must find all
 * three children or throws naming the first missing ID.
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

public final class LifeIndexItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lifeIndexDescribe;

  @NonNull
  public final ImageView lifeIndexIv;

  @NonNull
  public final TextView lifeIndexTitle;

  private LifeIndexItemBinding(@NonNull RelativeLayout rootView,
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
  public static LifeIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.life_index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexItemBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a missing view breaks out past the return to the throw, leaving id at
    // that view's ID. If only life_index_title is absent, the message names life_index_title.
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

      // The root is cast to RelativeLayout only at this point, after the lookups.
      return new LifeIndexItemBinding((RelativeLayout) rootView, lifeIndexDescribe, lifeIndexIv,
          lifeIndexTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
