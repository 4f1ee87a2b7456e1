/*
 * Gives typed access to the icon and text views of the item_typhoon_description layout. The
 * inflate overloads build the layout and pass the root to bind. bind requires both children, found
 * by ID, and casts the root to ConstraintLayout only after both are found.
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

public final class ItemTyphoonDescriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoticeIcon;

  @NonNull
  public final TextView typhoonDescribe;

  private ItemTyphoonDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoticeIcon, @NonNull TextView typhoonDescribe) {
    this.rootView = rootView;
    this.ivNoticeIcon = ivNoticeIcon;
    this.typhoonDescribe = typhoonDescribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTyphoonDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTyphoonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the item root the return value for bind. The parent only supplies
    // layout params unless attachToParent adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_typhoon_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTyphoonDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it set to the missing view's ID.
    missingId: {
      // The icon is checked first, so if both views are absent the error names iv_notice_icon.
      id = R.id.iv_notice_icon;
      ImageView ivNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.typhoon_describe;
      TextView typhoonDescribe = ViewBindings.findChildViewById(rootView, id);
      if (typhoonDescribe == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of the wrong type fails only once both
      // children are found.
      return new ItemTyphoonDescriptionBinding((ConstraintLayout) rootView, ivNoticeIcon,
          typhoonDescribe);
    }
    // Converts the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
