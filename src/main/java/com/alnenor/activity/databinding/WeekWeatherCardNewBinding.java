/*
 * Binds the views of the week_weather_card_new layout. inflate builds the tree from that layout
 * and passes its root to bind, which finds eleven child views by ID and hands them, with the
 * ConstraintLayout root, to the private constructor. The children mix platform views (a Space, two
 * TextViews and three plain Views) with project views such as CardView, EasyPullLayout,
 * TransformerView and HourlyRecyclerView. Since bind throws at the first missing ID, a returned
 * binding never holds a null field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.container.home.view.TransformerView;
import com.alnenor.framework.view.EasyPullLayout;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.HourlyRecyclerView;

public final class WeekWeatherCardNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the project's own CardView from the colorcardview package, not the AndroidX one,
   * so code using this field gets that class's API.
   */
  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final View dailyPointer;

  @NonNull
  public final HomeHorizontalFrameLayout hl;

  @NonNull
  public final EasyPullLayout pullLayout;

  /**
   * A Space draws nothing, but its ID must still be present for bind to succeed.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final TransformerView transformerView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewNewGuideTip;

  /**
   * Bound under the weekly_recycler ID but typed as HourlyRecyclerView; the assignment in bind
   * throws ClassCastException if the view under that ID is not that class or a subclass.
   */
  @NonNull
  public final HourlyRecyclerView weeklyRecycler;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view, and it stores
   * the references as given.
   */
  private WeekWeatherCardNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardInfo, @NonNull View dailyPointer,
      @NonNull HomeHorizontalFrameLayout hl, @NonNull EasyPullLayout pullLayout,
      @NonNull Space topSpace, @NonNull TransformerView transformerView, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull View viewDivider, @NonNull View viewNewGuideTip,
      @NonNull HourlyRecyclerView weeklyRecycler) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.dailyPointer = dailyPointer;
    this.hl = hl;
    this.pullLayout = pullLayout;
    this.topSpace = topSpace;
    this.transformerView = transformerView;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.viewNewGuideTip = viewNewGuideTip;
    this.weeklyRecycler = weeklyRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekWeatherCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekWeatherCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams, but attachToRoot is
    // false, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.week_weather_card_new, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekWeatherCardNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If cardInfo is found but daily_pointer is not, the break
      // leaves id at R.id.daily_pointer and the exception names it.
      id = R.id.cardInfo;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.daily_pointer;
      View dailyPointer = ViewBindings.findChildViewById(rootView, id);
      if (dailyPointer == null) {
        break missingId;
      }

      id = R.id.hl;
      HomeHorizontalFrameLayout hl = ViewBindings.findChildViewById(rootView, id);
      if (hl == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      EasyPullLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.transformerView;
      TransformerView transformerView = ViewBindings.findChildViewById(rootView, id);
      if (transformerView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewNewGuideTip;
      View viewNewGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (viewNewGuideTip == null) {
        break missingId;
      }

      id = R.id.weekly_recycler;
      HourlyRecyclerView weeklyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weeklyRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new WeekWeatherCardNewBinding((ConstraintLayout) rootView, cardInfo, dailyPointer, hl,
          pullLayout, topSpace, transformerView, tvInfo, tvTitle, viewDivider, viewNewGuideTip,
          weeklyRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
