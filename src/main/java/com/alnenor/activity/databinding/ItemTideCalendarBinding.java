/*
 * Gives typed access to the views of the item_tide_calendar layout. The inflate overloads build
 * the layout and hand its root to bind. bind casts the root, looks up five child views in a fixed
 * order, and throws naming the first ID it cannot find. The content field and the root are the
 * same view object.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemTideCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root itself in bind, so content and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvTideLevelTag;

  @NonNull
  public final ImageView vipTag;

  private ItemTideCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull Group groupContent, @NonNull TextView tvDate,
      @NonNull TextView tvLunar, @NonNull TextView tvTideLevelTag, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.content = content;
    this.groupContent = groupContent;
    this.tvDate = tvDate;
    this.tvLunar = tvLunar;
    this.tvTideLevelTag = tvTideLevelTag;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTideCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTideCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the item root, not the parent, is returned for bind.
    // Attaching happens by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tide_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTideCalendarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for, so breaking out of this block reports exactly the
    // view that was missing.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with a
      // ClassCastException before any missing-ID check runs.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // A ConstraintLayout Group is looked up like any other child view and must be present like
      // the rest.
      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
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

      id = R.id.vipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new ItemTideCalendarBinding((ConstraintLayout) rootView, content, groupContent, tvDate,
          tvLunar, tvTideLevelTag, vipTag);
    }
    // Builds the error text from the resource name of the last ID tried, e.g. vipTag if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
