/*
 * Binds the item_history_title_des layout, whose root is an RCConstraintLayout holding one
 * required ImageView. inflate creates the tree and passes its root to bind, which finds iv1 by id
 * and throws with that id's name if it is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class ItemHistoryTitleDesBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final RCConstraintLayout clDes;

  @NonNull
  public final ImageView iv1;

  private ItemHistoryTitleDesBinding(@NonNull RCConstraintLayout rootView,
      @NonNull RCConstraintLayout clDes, @NonNull ImageView iv1) {
    this.rootView = rootView;
    this.clDes = clDes;
    this.iv1 = iv1;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTitleDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTitleDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, false keeps the returned view as the layout root; attaching is a
    // separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_title_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTitleDesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clDes is not searched for as a child: it is the root itself cast, so clDes and getRoot
      // return the same object, and a root of any other type fails with a ClassCastException.
      RCConstraintLayout clDes = (RCConstraintLayout) rootView;

      // iv1 is the only child looked up, so it is the only id the exception below can name.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      return new ItemHistoryTitleDesBinding((RCConstraintLayout) rootView, clDes, iv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
