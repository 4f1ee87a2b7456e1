/*
 * Binds a calendar card layout whose root is a LinearLayout holding four required text views. Both
 * inflate overloads inflate without attaching, add the root to the parent only when attachToParent
 * is true, and then pass that root to bind. bind looks the views up in the fixed order ji, lunar,
 * year, yi. The first one that is missing ends the lookup, and its resource name is put into the
 * thrown NullPointerException.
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

public final class YellowCalendarCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ji;

  @NonNull
  public final TextView lunar;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView yi;

  private YellowCalendarCardBinding(@NonNull LinearLayout rootView, @NonNull TextView ji,
      @NonNull TextView lunar, @NonNull TextView year, @NonNull TextView yi) {
    this.rootView = rootView;
    this.ji = ji;
    this.lunar = lunar;
    this.year = year;
    this.yi = yi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YellowCalendarCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YellowCalendarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards means the card's own root is returned,
    // not the parent. Passing attachToParent as true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.yellow_calendar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YellowCalendarCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.ji;
      TextView ji = ViewBindings.findChildViewById(rootView, id);
      if (ji == null) {
        break missingId;
      }

      id = R.id.lunar;
      TextView lunar = ViewBindings.findChildViewById(rootView, id);
      if (lunar == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.yi;
      TextView yi = ViewBindings.findChildViewById(rootView, id);
      if (yi == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout.
      return new YellowCalendarCardBinding((LinearLayout) rootView, ji, lunar, year, yi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
