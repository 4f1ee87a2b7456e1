/*
 * Ties the history rain layout resource to typed references for its root ConstraintLayout and
 * thirty-one child views. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by ID in the order the fields are declared, and it builds the object only once
 * every one is found. Otherwise it throws, naming the first ID that was missing. All references
 * are fixed at construction, so a binding stays tied to the one view tree it was built from.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.DrawDaysGuideTextView;
import com.alnenor.container.histroy.view.HisRainDaysCurveView;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;
import com.alnenor.view.textview.DipProFontTextView;

/**
 * Implements ViewBinding so that code handling any binding can reach the inflated tree through
 * getRoot without knowing this layout's fields.
 */
public final class LayoutHistoryRainBinding implements ViewBinding {
  /**
   * The layout's top-level view is private and reached only through getRoot, while the children
   * are public final fields that callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View dayBottomLine;

  @NonNull
  public final FrameLayout flBuyVip;

  /**
   * The lookup in bind returns its result typed by the variable it is assigned to, so a view of
   * another class under this ID fails there with a ClassCastException. The same holds for every
   * custom-typed field here.
   */
  @NonNull
  public final HisRainDaysCurveView hisRainCurveView;

  @NonNull
  public final TextView historyRainDays;

  @NonNull
  public final DipProBoldFontTextView historyRainDaysValue;

  @NonNull
  public final ImageView ivBuyVip;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final View leftDayLine;

  @NonNull
  public final View leftRainLine;

  @NonNull
  public final LinearLayout llDailyDes;

  @NonNull
  public final LinearLayout llDaysGuide;

  @NonNull
  public final FrameLayout llPointer;

  @NonNull
  public final LinearLayout llRainLeft;

  @NonNull
  public final RecyclerView monthRecyclerView;

  @NonNull
  public final View rainBottomLine;

  @NonNull
  public final RCConstraintLayout rainDateLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final DrawDaysGuideTextView tvBottomIndicator;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayLeft1;

  @NonNull
  public final TextView tvDayLeft2;

  @NonNull
  public final TextView tvHisRainTitle;

  @NonNull
  public final TextView tvRain;

  @NonNull
  public final DipProFontTextView tvRainDayUnit;

  @NonNull
  public final TextView tvRainLeft1;

  @NonNull
  public final TextView tvRainLeft2;

  @NonNull
  public final TextView tvRainLeft3;

  @NonNull
  public final TextView tvRainLeft4;

  @NonNull
  public final DipProFontTextView tvRainUnit;

  @NonNull
  public final DipProBoldFontTextView tvRainValue;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null view for
   * every parameter. The fields of a built binding are therefore never null.
   */
  private LayoutHistoryRainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View dayBottomLine,
      @NonNull FrameLayout flBuyVip, @NonNull HisRainDaysCurveView hisRainCurveView,
      @NonNull TextView historyRainDays, @NonNull DipProBoldFontTextView historyRainDaysValue,
      @NonNull ImageView ivBuyVip, @NonNull ImageView ivPointer, @NonNull View leftDayLine,
      @NonNull View leftRainLine, @NonNull LinearLayout llDailyDes,
      @NonNull LinearLayout llDaysGuide, @NonNull FrameLayout llPointer,
      @NonNull LinearLayout llRainLeft, @NonNull RecyclerView monthRecyclerView,
      @NonNull View rainBottomLine, @NonNull RCConstraintLayout rainDateLayout,
      @NonNull HorizontalScrollView scrollView, @NonNull DrawDaysGuideTextView tvBottomIndicator,
      @NonNull TextView tvDate, @NonNull TextView tvDayLeft1, @NonNull TextView tvDayLeft2,
      @NonNull TextView tvHisRainTitle, @NonNull TextView tvRain,
      @NonNull DipProFontTextView tvRainDayUnit, @NonNull TextView tvRainLeft1,
      @NonNull TextView tvRainLeft2, @NonNull TextView tvRainLeft3, @NonNull TextView tvRainLeft4,
      @NonNull DipProFontTextView tvRainUnit, @NonNull DipProBoldFontTextView tvRainValue) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.dayBottomLine = dayBottomLine;
    this.flBuyVip = flBuyVip;
    this.hisRainCurveView = hisRainCurveView;
    this.historyRainDays = historyRainDays;
    this.historyRainDaysValue = historyRainDaysValue;
    this.ivBuyVip = ivBuyVip;
    this.ivPointer = ivPointer;
    this.leftDayLine = leftDayLine;
    this.leftRainLine = leftRainLine;
    this.llDailyDes = llDailyDes;
    this.llDaysGuide = llDaysGuide;
    this.llPointer = llPointer;
    this.llRainLeft = llRainLeft;
    this.monthRecyclerView = monthRecyclerView;
    this.rainBottomLine = rainBottomLine;
    this.rainDateLayout = rainDateLayout;
    this.scrollView = scrollView;
    this.tvBottomIndicator = tvBottomIndicator;
    this.tvDate = tvDate;
    this.tvDayLeft1 = tvDayLeft1;
    this.tvDayLeft2 = tvDayLeft2;
    this.tvHisRainTitle = tvHisRainTitle;
    this.tvRain = tvRain;
    this.tvRainDayUnit = tvRainDayUnit;
    this.tvRainLeft1 = tvRainLeft1;
    this.tvRainLeft2 = tvRainLeft2;
    this.tvRainLeft3 = tvRainLeft3;
    this.tvRainLeft4 = tvRainLeft4;
    this.tvRainUnit = tvRainUnit;
    this.tvRainValue = tvRainValue;
  }

  /**
   * Returns the same view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the inflater has no container
   * from which to build layout params for the root, so the root's layout attributes are not
   * applied and the caller sets params when adding the view.
   */
  @NonNull
  public static LayoutHistoryRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added through
   * parent.addView.
   */
  @NonNull
  public static LayoutHistoryRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in with attachToRoot false only so the root's layout attributes become
    // layout params for that parent. Attaching is done separately below because, with attachToRoot
    // true, inflate would return the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.layout_history_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated root, so a layout resource that lacks any required
    // ID fails right here with the missing-view exception.
    return bind(root);
  }

  /**
   * Does no inflating and works on any view whose tree carries these IDs, such as one inflated
   * elsewhere.
   */
  @NonNull
  public static LayoutHistoryRainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any lookup that returns null breaks out of this labeled block and skips the return. Reaching
    // the constructor call therefore means all thirty-one children were found.
    missingId: {
      id = R.id.clContent;
      // Searches the views under rootView for this ID and gives null when nothing matches.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.dayBottomLine;
      View dayBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dayBottomLine == null) {
        break missingId;
      }

      id = R.id.flBuyVip;
      FrameLayout flBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (flBuyVip == null) {
        break missingId;
      }

      id = R.id.hisRainCurveView;
      HisRainDaysCurveView hisRainCurveView = ViewBindings.findChildViewById(rootView, id);
      if (hisRainCurveView == null) {
        break missingId;
      }

      id = R.id.historyRainDays;
      TextView historyRainDays = ViewBindings.findChildViewById(rootView, id);
      if (historyRainDays == null) {
        break missingId;
      }

      id = R.id.historyRainDaysValue;
      DipProBoldFontTextView historyRainDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (historyRainDaysValue == null) {
        break missingId;
      }

      id = R.id.ivBuyVip;
      ImageView ivBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyVip == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.leftDayLine;
      View leftDayLine = ViewBindings.findChildViewById(rootView, id);
      if (leftDayLine == null) {
        break missingId;
      }

      id = R.id.leftRainLine;
      View leftRainLine = ViewBindings.findChildViewById(rootView, id);
      if (leftRainLine == null) {
        break missingId;
      }

      id = R.id.llDailyDes;
      LinearLayout llDailyDes = ViewBindings.findChildViewById(rootView, id);
      if (llDailyDes == null) {
        break missingId;
      }

      id = R.id.llDaysGuide;
      LinearLayout llDaysGuide = ViewBindings.findChildViewById(rootView, id);
      if (llDaysGuide == null) {
        break missingId;
      }

      id = R.id.llPointer;
      FrameLayout llPointer = ViewBindings.findChildViewById(rootView, id);
      if (llPointer == null) {
        break missingId;
      }

      id = R.id.llRainLeft;
      LinearLayout llRainLeft = ViewBindings.findChildViewById(rootView, id);
      if (llRainLeft == null) {
        break missingId;
      }

      id = R.id.monthRecyclerView;
      RecyclerView monthRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monthRecyclerView == null) {
        break missingId;
      }

      id = R.id.rainBottomLine;
      View rainBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (rainBottomLine == null) {
        break missingId;
      }

      id = R.id.rainDateLayout;
      RCConstraintLayout rainDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rainDateLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBottomIndicator;
      DrawDaysGuideTextView tvBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomIndicator == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayLeft1;
      TextView tvDayLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLeft1 == null) {
        break missingId;
      }

      id = R.id.tvDayLeft2;
      TextView tvDayLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLeft2 == null) {
        break missingId;
      }

      id = R.id.tvHisRainTitle;
      TextView tvHisRainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHisRainTitle == null) {
        break missingId;
      }

      id = R.id.tvRain;
      TextView tvRain = ViewBindings.findChildViewById(rootView, id);
      if (tvRain == null) {
        break missingId;
      }

      id = R.id.tvRainDayUnit;
      DipProFontTextView tvRainDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRainDayUnit == null) {
        break missingId;
      }

      id = R.id.tvRainLeft1;
      TextView tvRainLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft1 == null) {
        break missingId;
      }

      id = R.id.tvRainLeft2;
      TextView tvRainLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft2 == null) {
        break missingId;
      }

      id = R.id.tvRainLeft3;
      TextView tvRainLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft3 == null) {
        break missingId;
      }

      id = R.id.tvRainLeft4;
      TextView tvRainLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft4 == null) {
        break missingId;
      }

      id = R.id.tvRainUnit;
      DipProFontTextView tvRainUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRainUnit == null) {
        break missingId;
      }

      id = R.id.tvRainValue;
      DipProBoldFontTextView tvRainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRainValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // class therefore fails here with a ClassCastException rather than with the missing-view
      // exception.
      return new LayoutHistoryRainBinding((ConstraintLayout) rootView, clContent, dayBottomLine,
          flBuyVip, hisRainCurveView, historyRainDays, historyRainDaysValue, ivBuyVip, ivPointer,
          leftDayLine, leftRainLine, llDailyDes, llDaysGuide, llPointer, llRainLeft,
          monthRecyclerView, rainBottomLine, rainDateLayout, scrollView, tvBottomIndicator, tvDate,
          tvDayLeft1, tvDayLeft2, tvHisRainTitle, tvRain, tvRainDayUnit, tvRainLeft1, tvRainLeft2,
          tvRainLeft3, tvRainLeft4, tvRainUnit, tvRainValue);
    }
    // Converts the numeric ID into its full resource name in the form package:id/entry. For
    // example, a missing tvDate is reported with a name ending in id/tvDate. Checks stop at the
    // first missing view, so any later missing IDs go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no partial binding: a layout that lacks any one of these IDs makes the whole bind
    // fail with this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
