/*
 * Gives typed access to the two required views of the show_rqcode layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and hand its root to bind. bind looks up
 * rqcode and then showRqCode, and either returns a filled binding or throws a NullPointerException
 * naming the first ID that is missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ShowRqcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rqcode;

  /**
   * Found by ID lookup below the root, so it is a separate view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout showRqCode;

  private ShowRqcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rqcode,
      @NonNull RelativeLayout showRqCode) {
    this.rootView = rootView;
    this.rqcode = rqcode;
    this.showRqCode = showRqCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowRqcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowRqcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, and parent only shapes layout params. attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.show_rqcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowRqcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A null from either lookup breaks here with id set to that view's ID. If both are missing,
    // rqcode is reported because it is checked first.
    missingId: {
      id = R.id.rqcode;
      ImageView rqcode = ViewBindings.findChildViewById(rootView, id);
      if (rqcode == null) {
        break missingId;
      }

      id = R.id.showRqCode;
      RelativeLayout showRqCode = ViewBindings.findChildViewById(rootView, id);
      if (showRqCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ShowRqcodeBinding((RelativeLayout) rootView, rqcode, showRqCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
