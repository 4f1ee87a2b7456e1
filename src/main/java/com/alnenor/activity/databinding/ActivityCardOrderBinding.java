/*
 * Binds the activity_card_order layout, whose root is a LinearLayout, to typed final fields.
 * inflate builds the tree and hands the root to bind. bind looks up five required children in
 * order and throws on the first one that is missing. The tvEmpty child is held as a
 * ViewCardOrderListEmptyBinding rather than as a view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivityCardOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final RecyclerView rvDisplayedCards;

  @NonNull
  public final RecyclerView rvHiddenCards;

  /**
   * A nested binding around the tvEmpty child, so its contents are reached through this object.
   */
  @NonNull
  public final ViewCardOrderListEmptyBinding tvEmpty;

  @NonNull
  public final TextView tvReset;

  private ActivityCardOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton commonTitlebarLeftbutton, @NonNull RecyclerView rvDisplayedCards,
      @NonNull RecyclerView rvHiddenCards, @NonNull ViewCardOrderListEmptyBinding tvEmpty,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.rvDisplayedCards = rvDisplayedCards;
    this.rvHiddenCards = rvHiddenCards;
    this.tvEmpty = tvEmpty;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the layout root and not the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.common_titlebar_leftbutton;
      ImageButton commonTitlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarLeftbutton == null) {
        break missingId;
      }

      // These ids are camel-case resource names, so an error message names them as written, for
      // example rvDisplayedCards.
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
      View tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      // The view is wrapped only after the null check, so the nested bind never receives null.
      ViewCardOrderListEmptyBinding binding_tvEmpty = ViewCardOrderListEmptyBinding.bind(tvEmpty);

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivityCardOrderBinding((LinearLayout) rootView, commonTitlebarLeftbutton,
          rvDisplayedCards, rvHiddenCards, binding_tvEmpty, tvReset);
    }
    // id still holds the lookup that failed, for example R.id.tvReset when only that child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
