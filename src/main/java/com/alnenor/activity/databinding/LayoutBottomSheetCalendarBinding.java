/*
 * Binds the views of the layout_bottom_sheet_calendar layout to eighteen final fields, each named
 * from its snake_case id, such as bg_calendar to bgCalendar. Both inflate overloads inflate that
 * layout and pass the root to bind. bind looks up the ids one after another in the constructor's
 * parameter order and builds the binding only when every lookup returns a view. The first absent
 * id is turned into its resource name and thrown as a NullPointerException, so no field of a
 * returned binding is ever null. Some fields are typed as plain View, so the lookup places no
 * class constraint on those ids.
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
import com.alnenor.view.RoundCornerImageView;

public final class LayoutBottomSheetCalendarBinding implements ViewBinding {
  /**
   * The top element of the layout, exposed through getRoot. bind casts to this type, so the
   * layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class under this id satisfies bind; callers get only View methods
   * without casting.
   */
  @NonNull
  public final View bgCalendar;

  /**
   * A custom RoundCornerImageView; the binding only holds the reference and sets nothing on it.
   */
  @NonNull
  public final RoundCornerImageView bgTitle;

  /**
   * Also a plain View, so a click listener can be set here whatever widget the layout uses for
   * this id.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final View dividerDate;

  @NonNull
  public final View dividerLunarDate;

  @NonNull
  public final View dividerYj;

  @NonNull
  public final ImageView ivJi;

  @NonNull
  public final ImageView ivYi;

  /**
   * Held as a plain View like the dividers, so bind checks only that the id exists, not its widget
   * type.
   */
  @NonNull
  public final View logo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFestival;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTgdz;

  @NonNull
  public final TextView tvWeekday;

  @NonNull
  public final TextView tvYi;

  /**
   * Private, so a binding can only be built by bind after all eighteen views have been found.
   */
  private LayoutBottomSheetCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgCalendar, @NonNull RoundCornerImageView bgTitle, @NonNull View btnClose,
      @NonNull View dividerDate, @NonNull View dividerLunarDate, @NonNull View dividerYj,
      @NonNull ImageView ivJi, @NonNull ImageView ivYi, @NonNull View logo, @NonNull TextView tvDate,
      @NonNull TextView tvDay, @NonNull TextView tvFestival, @NonNull TextView tvJi,
      @NonNull TextView tvLunarDate, @NonNull TextView tvTerm, @NonNull TextView tvTgdz,
      @NonNull TextView tvWeekday, @NonNull TextView tvYi) {
    this.rootView = rootView;
    this.bgCalendar = bgCalendar;
    this.bgTitle = bgTitle;
    this.btnClose = btnClose;
    this.dividerDate = dividerDate;
    this.dividerLunarDate = dividerLunarDate;
    this.dividerYj = dividerYj;
    this.ivJi = ivJi;
    this.ivYi = ivYi;
    this.logo = logo;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvFestival = tvFestival;
    this.tvJi = tvJi;
    this.tvLunarDate = tvLunarDate;
    this.tvTerm = tvTerm;
    this.tvTgdz = tvTgdz;
    this.tvWeekday = tvWeekday;
    this.tvYi = tvYi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container layout params and is not
    // attached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the layout root, not the
    // parent. Layout params still come from parent when it is non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_calendar, parent, false);
    // Attaching requires a non-null parent; passing true with null makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception, with id left on
    // the id that was missing.
    missingId: {
      // Each id is assigned before its lookup, so id always names the view being searched for when
      // a break happens.
      id = R.id.bg_calendar;
      View bgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (bgCalendar == null) {
        break missingId;
      }

      id = R.id.bg_title;
      RoundCornerImageView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider_date;
      View dividerDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerDate == null) {
        break missingId;
      }

      id = R.id.divider_lunar_date;
      View dividerLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerLunarDate == null) {
        break missingId;
      }

      id = R.id.divider_yj;
      View dividerYj = ViewBindings.findChildViewById(rootView, id);
      if (dividerYj == null) {
        break missingId;
      }

      id = R.id.iv_ji;
      ImageView ivJi = ViewBindings.findChildViewById(rootView, id);
      if (ivJi == null) {
        break missingId;
      }

      id = R.id.iv_yi;
      ImageView ivYi = ViewBindings.findChildViewById(rootView, id);
      if (ivYi == null) {
        break missingId;
      }

      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView tvFestival = ViewBindings.findChildViewById(rootView, id);
      if (tvFestival == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = ViewBindings.findChildViewById(rootView, id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView tvLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_tgdz;
      TextView tvTgdz = ViewBindings.findChildViewById(rootView, id);
      if (tvTgdz == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      id = R.id.tv_yi;
      TextView tvYi = ViewBindings.findChildViewById(rootView, id);
      if (tvYi == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new LayoutBottomSheetCalendarBinding((ConstraintLayout) rootView, bgCalendar, bgTitle,
          btnClose, dividerDate, dividerLunarDate, dividerYj, ivJi, ivYi, logo, tvDate, tvDay,
          tvFestival, tvJi, tvLunarDate, tvTerm, tvTgdz, tvWeekday, tvYi);
    }
    // Example: if tv_date is absent, every id before it was found, and the message names tv_date.
    // tv_day through tv_yi are never searched, so only that first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
