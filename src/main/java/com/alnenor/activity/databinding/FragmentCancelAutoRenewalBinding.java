/*
 * Binds the two child views of the fragment_cancel_auto_renewal layout to typed fields. inflate
 * builds the layout and hands the root to bind. bind finds llContent and then titleBar by id, and
 * throws if either is missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentCancelAutoRenewalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CommonTitleBar titleBar;

  private FragmentCancelAutoRenewalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelAutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent for parent.addView. The root is added after
   * inflation so that bind gets the inflated root, not the parent.
   */
  @NonNull
  public static FragmentCancelAutoRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cancel_auto_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If llContent is absent, id is left at R.id.llContent and titleBar is never looked up. If only
   * titleBar is absent, the message names titleBar.
   */
  @NonNull
  public static FragmentCancelAutoRenewalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // replaces the normal result.
      return new FragmentCancelAutoRenewalBinding((ConstraintLayout) rootView, llContent, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
