/*
 * Binds the typhoon_info_window layout, whose root is a ConstraintLayout, and exposes a
 * FrameLayout content holder and a name TextView. Each inflate overload inflates the layout and
 * passes the root to bind. bind finds both children or throws, naming the missing ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class TyphoonInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final TextView typhoonName;

  private TyphoonInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout llContent, @NonNull TextView typhoonName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.typhoonName = typhoonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyphoonInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyphoonInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView call below does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.typhoon_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyphoonInfoWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // llContent is looked up first, then typhoon_name. A break leaves id holding whichever lookup
    // failed, and the code after this block reports that ID.
    missingId: {
      id = R.id.llContent;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.typhoon_name;
      TextView typhoonName = ViewBindings.findChildViewById(rootView, id);
      if (typhoonName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after both children were found.
      return new TyphoonInfoWindowBinding((ConstraintLayout) rootView, llContent, typhoonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
