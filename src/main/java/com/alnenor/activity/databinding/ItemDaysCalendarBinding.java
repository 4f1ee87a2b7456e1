/*
 * Binds the calendar day item layout: a VIP tag image and three text views for the date, lunar and
 * tide level tag, under a ConstraintLayout root. bind resolves the four ids in declaration order
 * and returns a binding only when all of them exist, so every public field is non-null after
 * construction. Otherwise it throws with the name of the missing id.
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

public final class ItemDaysCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other fields, this is final and assigned once in the private constructor, which only
   * bind calls.
   */
  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvTideLevelTag;

  private ItemDaysCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVipTag,
      @NonNull TextView tvDate, @NonNull TextView tvLunar, @NonNull TextView tvTideLevelTag) {
    this.rootView = rootView;
    this.ivVipTag = ivVipTag;
    this.tvDate = tvDate;
    this.tvLunar = tvLunar;
    this.tvTideLevelTag = tvTideLevelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the root has no layout parameters
   * taken from a parent.
   */
  @NonNull
  public static ItemDaysCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaysCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_days_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaysCalendarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivVipTag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tvTideLevelTag;
      TextView tvTideLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTideLevelTag == null) {
        break missingId;
      }

      // All four lookups succeeded at this point. The root cast throws a ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ItemDaysCalendarBinding((ConstraintLayout) rootView, ivVipTag, tvDate, tvLunar,
          tvTideLevelTag);
    }
    // Uses the id of the failing lookup, so the message names the first absent view. For example,
    // it reports tvLunar when the VIP tag and date exist but the lunar view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
