/*
 * Binds a history temperature item with a selectable card, a temperature indicator, high, low and
 * average readings, rain and wind values with their units, and date, year and yesterday labels.
 * inflate loads the layout and passes the root to bind. bind checks fourteen child IDs in a fixed
 * order, reuses the root as the content container, and builds a holder whose fields never change.
 * A layout missing any of these views fails at bind time with a NullPointerException naming the
 * first absent ID, rather than later when a field is used.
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
import com.alnenor.container.histroy.view.TempIndicator;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.textview.DipProMediumTextView;

public final class ItemHisTempBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView from the project's own colorcardview package, not the AndroidX one, found under
   * R.id.clSelect.
   */
  @NonNull
  public final CardView clSelect;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final TempIndicator tempIndicator;

  @NonNull
  public final DipProMediumTextView tvAverageTemp;

  @NonNull
  public final DipProMediumTextView tvAverageWindSpeed;

  @NonNull
  public final TextView tvAverageWindUnit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final DipProMediumTextView tvHighTemp;

  @NonNull
  public final DipProMediumTextView tvLowTemp;

  @NonNull
  public final DipProMediumTextView tvRain;

  @NonNull
  public final TextView tvRainUnit;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYesterday;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing
   * yesterdayGroup's visibility shows or hides those views together without touching each one.
   */
  @NonNull
  public final Group yesterdayGroup;

  private ItemHisTempBinding(@NonNull ConstraintLayout rootView, @NonNull CardView clSelect,
      @NonNull ConstraintLayout content, @NonNull ImageView ivClock,
      @NonNull TempIndicator tempIndicator, @NonNull DipProMediumTextView tvAverageTemp,
      @NonNull DipProMediumTextView tvAverageWindSpeed, @NonNull TextView tvAverageWindUnit,
      @NonNull TextView tvDate, @NonNull DipProMediumTextView tvHighTemp,
      @NonNull DipProMediumTextView tvLowTemp, @NonNull DipProMediumTextView tvRain,
      @NonNull TextView tvRainUnit, @NonNull TextView tvYear, @NonNull TextView tvYesterday,
      @NonNull Group yesterdayGroup) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.content = content;
    this.ivClock = ivClock;
    this.tempIndicator = tempIndicator;
    this.tvAverageTemp = tvAverageTemp;
    this.tvAverageWindSpeed = tvAverageWindSpeed;
    this.tvAverageWindUnit = tvAverageWindUnit;
    this.tvDate = tvDate;
    this.tvHighTemp = tvHighTemp;
    this.tvLowTemp = tvLowTemp;
    this.tvRain = tvRain;
    this.tvRainUnit = tvRainUnit;
    this.tvYear = tvYear;
    this.tvYesterday = tvYesterday;
    this.yesterdayGroup = yesterdayGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHisTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHisTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used only for layout params; addView below attaches it
    // when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_his_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHisTempBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run top to bottom. The first null breaks out of the block with id naming
    // that view, and later lookups are skipped.
    missingId: {
      id = R.id.clSelect;
      CardView clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      // The root is cast to serve as content only after clSelect was found. A missing clSelect is
      // therefore reported as a NullPointerException, even if the root's type is also wrong.
      ConstraintLayout content = (ConstraintLayout) rootView;
      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.tempIndicator;
      TempIndicator tempIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tempIndicator == null) {
        break missingId;
      }

      id = R.id.tvAverageTemp;
      DipProMediumTextView tvAverageTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageTemp == null) {
        break missingId;
      }

      id = R.id.tvAverageWindSpeed;
      DipProMediumTextView tvAverageWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageWindSpeed == null) {
        break missingId;
      }

      id = R.id.tvAverageWindUnit;
      TextView tvAverageWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageWindUnit == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHighTemp;
      DipProMediumTextView tvHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvHighTemp == null) {
        break missingId;
      }

      id = R.id.tvLowTemp;
      DipProMediumTextView tvLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp == null) {
        break missingId;
      }

      id = R.id.tvRain;
      DipProMediumTextView tvRain = ViewBindings.findChildViewById(rootView, id);
      if (tvRain == null) {
        break missingId;
      }

      id = R.id.tvRainUnit;
      TextView tvRainUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRainUnit == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      id = R.id.yesterdayGroup;
      Group yesterdayGroup = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayGroup == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object as content, so
      // getRoot() and content refer to one view.
      return new ItemHisTempBinding((ConstraintLayout) rootView, clSelect, content, ivClock,
          tempIndicator, tvAverageTemp, tvAverageWindSpeed, tvAverageWindUnit, tvDate, tvHighTemp,
          tvLowTemp, tvRain, tvRainUnit, tvYear, tvYesterday, yesterdayGroup);
    }
    // For example, if tvYear and tvYesterday are both missing, the lookups stop at tvYear, so id
    // is R.id.tvYear and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
