/*
 * Binds a layout whose root is a custom CardView: inflate builds the tree from
 * layout_layer_free_tag and passes it to bind, which reuses the root as cardFreeNow and looks up
 * the single tvBuy child, throwing a NullPointerException with the id's resource name if it is
 * absent.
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
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutLayerFreeTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardFreeNow;

  @NonNull
  public final TextView tvBuy;

  private LayoutLayerFreeTagBinding(@NonNull CardView rootView, @NonNull CardView cardFreeNow,
      @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.cardFreeNow = cardFreeNow;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLayerFreeTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayerFreeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView follows only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_layer_free_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLayerFreeTagBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id
    int id;
    missingId: {
      // The root itself is cardFreeNow, so rootView and cardFreeNow are the same object; a root of
      // another type throws ClassCastException here.
      CardView cardFreeNow = (CardView) rootView;

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      return new LayoutLayerFreeTagBinding((CardView) rootView, cardFreeNow, tvBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
