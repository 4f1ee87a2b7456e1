/*
 * Binds the activity_weekly_weather layout to typed fields: a LinearLayout root with a back
 * button, title and content rows, an address TextView and two card views. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds the six children in declaration order
 * and builds the object only once all are found. If any child is absent, it throws a
 * NullPointerException naming the first missing id, so no partly filled instance is returned.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.business.cards.hour.HourlyCard;
import com.alnenor.view.card.LifeIndexCard;

public final class ActivityWeeklyWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final HourlyCard hourlyCard;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LifeIndexCard lifeIndexCard;

  @NonNull
  public final TextView tvAddress;

  private ActivityWeeklyWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull HourlyCard hourlyCard,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutTitle,
      @NonNull LifeIndexCard lifeIndexCard, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.hourlyCard = hourlyCard;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.lifeIndexCard = lifeIndexCard;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach set to false lets the inflater derive layout parameters from it
   * without attaching the root. The explicit addView does the attaching when requested, before
   * binding.
   */
  @NonNull
  public static ActivityWeeklyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weekly_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyWeatherBinding bind(@NonNull View rootView) {
    // The label and the shared id variable send every failed lookup to one reporting path. Since
    // id is assigned before each lookup, it holds the failing identifier at the break.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.hourlyCard;
      // The card views are found by id like the plain widgets. The generic result is cast to the
      // declared type on assignment, so a view of another type under this id throws
      // ClassCastException instead of yielding null.
      HourlyCard hourlyCard = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCard == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.lifeIndexCard;
      LifeIndexCard lifeIndexCard = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexCard == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Reached only after all six checks have passed. The root must be a LinearLayout or the cast
      // throws.
      return new ActivityWeeklyWeatherBinding((LinearLayout) rootView, btnBack, hourlyCard,
          layoutContent, layoutTitle, lifeIndexCard, tvAddress);
    }
    // Converts the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
