/*
 * Binds the my_sponsors_view layout, a RelativeLayout that holds a ListView, to a typed field. The
 * inflate overloads build the layout and pass its root to bind. bind requires the sponsor_list
 * view and throws a NullPointerException naming that ID when it is absent.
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

public final class MySponsorsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only bound child; it is set whenever construction succeeds and is never null.
   */
  @NonNull
  public final ListView sponsorList;

  private MySponsorsViewBinding(@NonNull RelativeLayout rootView,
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
  public static MySponsorsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySponsorsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_sponsors_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySponsorsViewBinding bind(@NonNull View rootView) {
    // With one required view, a plain if replaces the labeled block used by the other bindings. id
    // is read again only to build the error message.
    int id = com.alnenor.activity.R.id.sponsor_list;
    ListView sponsorList = ViewBindings.findChildViewById(rootView, id);
    if (sponsorList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The RelativeLayout cast runs after the lookup, so a missing list is reported before a wrong
    // root type would be.
    return new MySponsorsViewBinding((RelativeLayout) rootView, sponsorList);
  }
}
