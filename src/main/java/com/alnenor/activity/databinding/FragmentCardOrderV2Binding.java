/*
 * Binds the fragment_card_order_v2 layout: two RecyclerView fields and an included empty-state
 * view wrapped in its own binding. inflate builds the layout and passes the root to bind. bind
 * looks up rvDisplayedCards, rvHiddenCards and tvEmpty in that order and throws, naming the first
 * id not found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class FragmentCardOrderV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDisplayedCards;

  @NonNull
  public final RecyclerView rvHiddenCards;

  /**
   * Despite the tv prefix, this holds a nested binding for an included layout, not a TextView.
   */
  @NonNull
  public final ViewCardOrderListEmptyBinding tvEmpty;

  private FragmentCardOrderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDisplayedCards, @NonNull RecyclerView rvHiddenCards,
      @NonNull ViewCardOrderListEmptyBinding tvEmpty) {
    this.rootView = rootView;
    this.rvDisplayedCards = rvDisplayedCards;
    this.rvHiddenCards = rvHiddenCards;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added through
   * parent.addView after inflation. Adding it this way keeps the inflated root as the argument to
   * bind.
   */
  @NonNull
  public static FragmentCardOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_order_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardOrderV2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvDisplayedCards;
      RecyclerView rvDisplayedCards = ViewBindings.findChildViewById(rootView, id);
      if (rvDisplayedCards == null) {
        break missingId;
      }

      id = R.id.rvHiddenCards;
      RecyclerView rvHiddenCards = ViewBindings.findChildViewById(rootView, id);
      if (rvHiddenCards == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      // Fetched as a plain View because it is only passed on to the nested binding's bind.
      View tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      // Called only after the null check, so it always receives a found view. Any exception it
      // throws leaves this bind unfinished.
      ViewCardOrderListEmptyBinding binding_tvEmpty = ViewCardOrderListEmptyBinding.bind(tvEmpty);

      // The root cast needs a ConstraintLayout root, or ClassCastException is thrown even though
      // all three lookups passed.
      return new FragmentCardOrderV2Binding((ConstraintLayout) rootView, rvDisplayedCards,
          rvHiddenCards, binding_tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
