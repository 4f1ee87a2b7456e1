/*
 * Gives typed, final references to the root and five child views of the sort_sponsor_item layout,
 * so callers can reach them without their own lookups. Either inflate overload creates the
 * layout's root and passes it to bind. bind can also be called on a view inflated elsewhere. It
 * looks up the children by id in a fixed order and builds the instance only when all of them are
 * present.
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

public final class SortSponsorItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot. Its type comes from the cast in bind, so a root that is not a
   * RelativeLayout fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final CTextView sponsorMoney;

  @NonNull
  public final TextView sponsorSortPosition;

  @NonNull
  public final ImageView sponsorUser;

  @NonNull
  public final TextView sponsorWords;

  private SortSponsorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dateLayout, @NonNull CTextView sponsorMoney,
      @NonNull TextView sponsorSortPosition, @NonNull ImageView sponsorUser,
      @NonNull TextView sponsorWords) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.sponsorMoney = sponsorMoney;
    this.sponsorSortPosition = sponsorSortPosition;
    this.sponsorUser = sponsorUser;
    this.sponsorWords = sponsorWords;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSponsorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSponsorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root, not parent, as the value inflate returns and bind receives, while
    // parent can still supply the root's layout params; the attach is done separately below.
    View root = inflater.inflate(R.layout.sort_sponsor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSponsorItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // Each step assigns id before searching, so a break leaves the block with the id of the first
    // view not found. Because the lookups run in the listed order, that view is the one reported
    // even if later views are missing too.
    missingId: {
      id = R.id.date_layout;
      RelativeLayout dateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.sponsor_money;
      CTextView sponsorMoney = (CTextView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorMoney == null) {
        break missingId;
      }

      id = R.id.sponsor_sort_position;
      TextView sponsorSortPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorSortPosition == null) {
        break missingId;
      }

      id = R.id.sponsor_user;
      ImageView sponsorUser = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorUser == null) {
        break missingId;
      }

      id = R.id.sponsor_words;
      TextView sponsorWords = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorWords == null) {
        break missingId;
      }

      return new SortSponsorItemBinding((RelativeLayout) rootView, dateLayout, sponsorMoney,
          sponsorSortPosition, sponsorUser, sponsorWords);
    }
    // Example: if date_layout is present but sponsor_money is absent, the break comes right after
    // id = R.id.sponsor_money. The name resolved here is then sponsor_money's, in the form
    // package:id/sponsor_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
