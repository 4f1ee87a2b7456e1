/*
 * Gives typed access to the single text view of the item_tide_calendar_month layout. inflate
 * builds the layout and calls bind, which casts the root and requires the tvMonth view. The
 * content field and the root are the same object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ItemTideCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root in bind, so content and getRoot() refer to the same view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView tvMonth;

  private ItemTideCalendarMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.content = content;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTideCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTideCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root rather than the parent because attachToRoot is false. A true
    // attachToParent then adds it by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_tide_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTideCalendarMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails before the tvMonth lookup.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // tvMonth is the only child that is looked up, so it is the only ID this method can report
      // as missing.
      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      return new ItemTideCalendarMonthBinding((ConstraintLayout) rootView, content, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
