/*
 * Binds a list item with a LinearLayout root holding two text views, one for a permission name and
 * one for its explanatory tip. inflate creates the layout and passes the root to bind. bind checks
 * the name view first, then the tip view, and throws naming the first ID it cannot find. A built
 * instance therefore always holds both views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;

public final class ItemPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPermissionName;

  @NonNull
  public final TextView tvPermissionTips;

  private ItemPermissionTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPermissionName, @NonNull TextView tvPermissionTips) {
    this.rootView = rootView;
    this.tvPermissionName = tvPermissionName;
    this.tvPermissionTips = tvPermissionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below attaches, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_permission_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_permission_name;
      // Checked before the tip view, so if both are absent the error names tv_permission_name.
      TextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionName == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips;
      TextView tvPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemPermissionTipsBinding((LinearLayout) rootView, tvPermissionName,
          tvPermissionTips);
    }
    // getResourceName returns the package:type/entry form of the ID that failed, for example
    // ending in id/tv_permission_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
