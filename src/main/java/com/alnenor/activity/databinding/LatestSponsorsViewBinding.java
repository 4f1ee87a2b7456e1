/*
 * Binds the latest_sponsors_view layout to typed references: its RelativeLayout root and one
 * required ListView. Both inflate overloads end in bind, which finds the ListView once so callers
 * read a field instead of searching the view tree.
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

public final class LatestSponsorsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView sponsorList;

  private LatestSponsorsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView sponsorList) {
    this.rootView = rootView;
    this.sponsorList = sponsorList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestSponsorsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestSponsorsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_sponsors_view, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and in that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestSponsorsViewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sponsor_list;
      ListView sponsorList = ViewBindings.findChildViewById(rootView, id);
      if (sponsorList == null) {
        break missingId;
      }

      // This runs only after the ListView is found. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new LatestSponsorsViewBinding((RelativeLayout) rootView, sponsorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
