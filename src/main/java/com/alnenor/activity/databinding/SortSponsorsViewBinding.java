/*
 * Gives typed access to the sort_sponsors_view layout's RelativeLayout root and its ListView. The
 * inflate overloads build the root and pass it to bind, which requires a child with id
 * sponsor_list and otherwise throws a NullPointerException naming that id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SortSponsorsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView sponsorList;

  private SortSponsorsViewBinding(@NonNull RelativeLayout rootView, @NonNull ListView sponsorList) {
    this.rootView = rootView;
    this.sponsorList = sponsorList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortSponsorsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. The root comes back detached,
    // with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortSponsorsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_sponsors_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortSponsorsViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      id = R.id.sponsor_list;
      ListView sponsorList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorList == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws a ClassCastException if bind is given a root of
      // another type.
      return new SortSponsorsViewBinding((RelativeLayout) rootView, sponsorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
