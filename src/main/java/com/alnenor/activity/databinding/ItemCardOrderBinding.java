/*
 * Binds the card order item layout, exposing the card name and tips text, the action and sort
 * icons, and two plain views named as delegates. Inflation hands the root to bind, which walks the
 * six child ids in order. The first missing id ends the lookup and is reported by resource name in
 * a NullPointerException. The content field and the private root are the same ConstraintLayout
 * object, so either can be used for root-level changes.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemCardOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind assigns the cast root to it rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivCardAction;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardTips;

  @NonNull
  public final View viewCardActionDelegate;

  @NonNull
  public final View viewSortDelegate;

  private ItemCardOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView ivCardAction,
      @NonNull ImageView ivSort, @NonNull TextView tvCardName, @NonNull TextView tvCardTips,
      @NonNull View viewCardActionDelegate, @NonNull View viewSortDelegate) {
    this.rootView = rootView;
    this.content = content;
    this.ivCardAction = ivCardAction;
    this.ivSort = ivSort;
    this.tvCardName = tvCardName;
    this.tvCardTips = tvCardTips;
    this.viewCardActionDelegate = viewCardActionDelegate;
    this.viewSortDelegate = viewSortDelegate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only. Attaching is done separately because
    // inflating with attachment would return the parent instead of this item's root.
    View root = inflater.inflate(R.layout.item_card_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // content has no id lookup: the root is cast directly, and a root that is not a
      // ConstraintLayout throws a ClassCastException before any id is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.iv_card_action;
      ImageView ivCardAction = ViewBindings.findChildViewById(rootView, id);
      if (ivCardAction == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_tips;
      TextView tvCardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTips == null) {
        break missingId;
      }

      id = R.id.view_card_action_delegate;
      View viewCardActionDelegate = ViewBindings.findChildViewById(rootView, id);
      if (viewCardActionDelegate == null) {
        break missingId;
      }

      id = R.id.view_sort_delegate;
      View viewSortDelegate = ViewBindings.findChildViewById(rootView, id);
      if (viewSortDelegate == null) {
        break missingId;
      }

      return new ItemCardOrderBinding((ConstraintLayout) rootView, content, ivCardAction, ivSort,
          tvCardName, tvCardTips, viewCardActionDelegate, viewSortDelegate);
    }
    // Each lookup sets id before searching, so after a break id names exactly the first missing
    // view. For example, a layout lacking iv_sort reports iv_sort even if later views are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
