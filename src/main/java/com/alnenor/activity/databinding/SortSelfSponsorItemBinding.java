/*
 * Provides the required views of the sort_self_sponsor_item layout, which has a RelativeLayout
 * root, as one object. The inflate overloads create the tree, optionally add it to a parent, and
 * then pass the root to bind. bind finds the detail container, the position CTextView, the
 * total-amount text and the user image in that order. It returns a filled binding only when all
 * four exist and otherwise throws a NullPointerException naming the first missing ID.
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
import com.alnenor.view.CTextView;

public final class SortSelfSponsorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout sponsorDetailLayout;

  /**
   * A CTextView, so the lookup for sponsor_sort_position expects that class.
   */
  @NonNull
  public final CTextView sponsorSortPosition;

  @NonNull
  public final TextView sponsorTotalAmount;

  @NonNull
  public final ImageView sponsorUser;

  /**
   * Only bind calls this constructor, so each field is known to be non-null.
   */
  private SortSelfSponsorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout sponsorDetailLayout, @NonNull CTextView sponsorSortPosition,
      @NonNull TextView sponsorTotalAmount, @NonNull ImageView sponsorUser) {
    this.rootView = rootView;
    this.sponsorDetailLayout = sponsorDetailLayout;
    this.sponsorSortPosition = sponsorSortPosition;
    this.sponsorTotalAmount = sponsorTotalAmount;
    this.sponsorUser = sponsorUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSelfSponsorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSelfSponsorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent while keeping attachToRoot false lets the root get that parent's
    // layout params without being added. addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.sort_self_sponsor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSelfSponsorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failing lookup breaks here, and id records which one failed. For example, a missing
    // sponsor_total_amount is reported even if sponsor_user is also absent, since it is checked
    // first.
    missingId: {
      id = R.id.sponsor_detail_layout;
      RelativeLayout sponsorDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDetailLayout == null) {
        break missingId;
      }

      id = R.id.sponsor_sort_position;
      CTextView sponsorSortPosition = ViewBindings.findChildViewById(rootView, id);
      if (sponsorSortPosition == null) {
        break missingId;
      }

      id = R.id.sponsor_total_amount;
      TextView sponsorTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (sponsorTotalAmount == null) {
        break missingId;
      }

      id = R.id.sponsor_user;
      ImageView sponsorUser = ViewBindings.findChildViewById(rootView, id);
      if (sponsorUser == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new SortSelfSponsorItemBinding((RelativeLayout) rootView, sponsorDetailLayout,
          sponsorSortPosition, sponsorTotalAmount, sponsorUser);
    }
    // getResourceName turns the recorded numeric ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
