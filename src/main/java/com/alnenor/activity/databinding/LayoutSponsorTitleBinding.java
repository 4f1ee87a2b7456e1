/*
 * Wraps a layout_sponsor_title tree with a FrameLayout root, one TextView and one ImageButton. The
 * inflate overloads create the views and delegate to bind, which finds both children or throws a
 * NullPointerException naming the missing one. The resulting object only holds references and adds
 * no behaviour of its own.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutSponsorTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView demandHelp;

  @NonNull
  public final ImageButton demandListBack;

  /**
   * The constructor is private and the fields are final, so the references never change after
   * bind; while the binding is held, the whole view tree stays reachable.
   */
  private LayoutSponsorTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView demandHelp,
      @NonNull ImageButton demandListBack) {
    this.rootView = rootView;
    this.demandHelp = demandHelp;
    this.demandListBack = demandListBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSponsorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSponsorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sponsor_title, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSponsorTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // demand_help is looked up first, so it is the id reported when both views are missing.
      id = R.id.demand_help;
      TextView demandHelp = ViewBindings.findChildViewById(rootView, id);
      if (demandHelp == null) {
        break missingId;
      }

      id = R.id.demand_list_back;
      // The generic lookup is cast to ImageButton on assignment, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      ImageButton demandListBack = ViewBindings.findChildViewById(rootView, id);
      if (demandListBack == null) {
        break missingId;
      }

      return new LayoutSponsorTitleBinding((FrameLayout) rootView, demandHelp, demandListBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
