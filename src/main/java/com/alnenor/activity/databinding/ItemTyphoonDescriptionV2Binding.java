/*
 * Gives typed access to the item_typhoon_description_v2 layout, whose root is an
 * RCConstraintLayout holding one required text view. inflate builds the layout and hands the root
 * to bind, which finds typhoon_describe and wraps both views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class ItemTyphoonDescriptionV2Binding implements ViewBinding {
  /**
   * Typed as RCConstraintLayout, so getRoot returns that type directly.
   */
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final TextView typhoonDescribe;

  private ItemTyphoonDescriptionV2Binding(@NonNull RCConstraintLayout rootView,
      @NonNull TextView typhoonDescribe) {
    this.rootView = rootView;
    this.typhoonDescribe = typhoonDescribe;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTyphoonDescriptionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTyphoonDescriptionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root for bind. When attachToParent is true,
    // parent must be non-null because the view is added by hand.
    View root = inflater.inflate(R.layout.item_typhoon_description_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTyphoonDescriptionV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so a missing-view error here always names typhoon_describe.
      id = R.id.typhoon_describe;
      TextView typhoonDescribe = ViewBindings.findChildViewById(rootView, id);
      if (typhoonDescribe == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not an RCConstraintLayout fails with
      // a ClassCastException rather than a missing-ID error.
      return new ItemTyphoonDescriptionV2Binding((RCConstraintLayout) rootView, typhoonDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
