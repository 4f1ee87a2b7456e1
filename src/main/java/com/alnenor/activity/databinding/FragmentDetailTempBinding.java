/*
 * Inflates R.layout.fragment_detail_temp, or takes a view already inflated from it, and keeps one
 * typed, final reference to each required view inside it, so callers never look views up by ID
 * themselves. Both inflate overloads end in bind, which finds every view under the root and only
 * then calls the private constructor. The result is either a complete binding or a
 * NullPointerException naming the first view that could not be found. Nothing changes after
 * construction: every field is assigned once and points at a view in the same tree as getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.temp.view.FeltTempDayTextView;
import com.alnenor.container.temp.view.HourlyTempView;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.textview.DipProBoldFontTextView;
import com.alnenor.view.textview.DipProMediumTextView;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentDetailTempBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout;
   * bind casts the root it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is not drawn itself; changing its visibility changes the visibility
   * of all the views it references, so callers toggle those views through this one field.
   */
  @NonNull
  public final Group bottomTag;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView clNow;

  @NonNull
  public final ConstraintLayout clWeatherContent;

  @NonNull
  public final RecyclerView dailyRecyclerView;

  @NonNull
  public final HourlyTempView hourlyTempView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCardTransBtn;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  @NonNull
  public final ImageView ivTempPointer;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final FrameLayout llPointer;

  @NonNull
  public final RCConstraintLayout monthInfoIndicator;

  /**
   * A HorizontalScrollView accepts only one direct child, so content added to it at runtime has to
   * go into that child rather than into the scroll view.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvBottomDes;

  @NonNull
  public final FeltTempDayTextView tvBottomIndicator;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final DipProMediumTextView tvTemp;

  @NonNull
  public final TextView tvTempLv1;

  @NonNull
  public final TextView tvTempLv2;

  @NonNull
  public final TextView tvTempLv3;

  @NonNull
  public final TextView tvTempLv4;

  @NonNull
  public final TextView tvTempMax;

  @NonNull
  public final DipProBoldFontTextView tvTempMaxValue;

  @NonNull
  public final TextView tvTempMin;

  @NonNull
  public final DipProBoldFontTextView tvTempMinValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTypeDay;

  @NonNull
  public final TextView tvTypeHour;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries this ID, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way in. bind calls it only after every lookup has returned a
   * view, which is why each field can be marked non-null. The argument order must match the call
   * in bind exactly, because several neighbouring parameters share the type TextView or ImageView
   * and a swap would still compile.
   */
  private FragmentDetailTempBinding(@NonNull ConstraintLayout rootView, @NonNull Group bottomTag,
      @NonNull ConstraintLayout clContent, @NonNull CardView clNow,
      @NonNull ConstraintLayout clWeatherContent, @NonNull RecyclerView dailyRecyclerView,
      @NonNull HourlyTempView hourlyTempView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCardTransBtn, @NonNull ImageView ivPointer, @NonNull ImageView ivTag1,
      @NonNull ImageView ivTag2, @NonNull ImageView ivTempPointer, @NonNull LinearLayout llGuide,
      @NonNull FrameLayout llPointer, @NonNull RCConstraintLayout monthInfoIndicator,
      @NonNull HorizontalScrollView scrollView, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvBottomDes, @NonNull FeltTempDayTextView tvBottomIndicator,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvDes,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull DipProMediumTextView tvTemp,
      @NonNull TextView tvTempLv1, @NonNull TextView tvTempLv2, @NonNull TextView tvTempLv3,
      @NonNull TextView tvTempLv4, @NonNull TextView tvTempMax,
      @NonNull DipProBoldFontTextView tvTempMaxValue, @NonNull TextView tvTempMin,
      @NonNull DipProBoldFontTextView tvTempMinValue, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTypeDay,
      @NonNull TextView tvTypeHour, @NonNull TextView tvUpdateTime, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomTag = bottomTag;
    this.clContent = clContent;
    this.clNow = clNow;
    this.clWeatherContent = clWeatherContent;
    this.dailyRecyclerView = dailyRecyclerView;
    this.hourlyTempView = hourlyTempView;
    this.ivArrow = ivArrow;
    this.ivCardTransBtn = ivCardTransBtn;
    this.ivPointer = ivPointer;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.ivTempPointer = ivTempPointer;
    this.llGuide = llGuide;
    this.llPointer = llPointer;
    this.monthInfoIndicator = monthInfoIndicator;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvBottomDes = tvBottomDes;
    this.tvBottomIndicator = tvBottomIndicator;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTemp = tvTemp;
    this.tvTempLv1 = tvTempLv1;
    this.tvTempLv2 = tvTempLv2;
    this.tvTempLv3 = tvTempLv3;
    this.tvTempLv4 = tvTempLv4;
    this.tvTempMax = tvTempMax;
    this.tvTempMaxValue = tvTempMaxValue;
    this.tvTempMin = tvTempMin;
    this.tvTempMinValue = tvTempMinValue;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTypeDay = tvTypeDay;
    this.tvTypeHour = tvTypeHour;
    this.tvUpdateTime = tvUpdateTime;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same root on every call: the view that was inflated or passed to bind, not a
   * parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build layout params
   * against, and the returned root is attached to nothing. The caller has to add it to a hierarchy
   * or set it as content.
   */
  @NonNull
  public static FragmentDetailTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unlike LayoutInflater's own overload, this one always returns a binding wrapped around the
   * layout's root, whether or not it was attached.
   */
  @NonNull
  public static FragmentDetailTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create layout params for the root from its layout_
    // attributes, but attachToParent is forced to false here. That keeps the return value the
    // layout's own root rather than the parent, which bind needs as the view to search.
    View root = inflater.inflate(R.layout.fragment_detail_temp, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws a NullPointerException before bind runs. The root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on its own for a view inflated elsewhere, for example one handed to a fragment's
   * view-created callback. In that case rootView must be the root of this layout, or a view
   * holding all of its IDs, and must itself be a ConstraintLayout.
   */
  @NonNull
  public static FragmentDetailTempBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Each failed check leaves the block with break, skipping the return. Execution falls through
    // to the error path with id still holding the ID that was just tried, so no separate flag or
    // name variable is needed.
    missingId: {
      id = R.id.bottomTag;
      // ViewBindings.findChildViewById searches rootView's descendants for the ID. The result is
      // cast to the type of the local it is assigned to, so a view that has this ID but a
      // different class throws ClassCastException here, not the missing-view exception.
      Group bottomTag = ViewBindings.findChildViewById(rootView, id);
      if (bottomTag == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clNow;
      CardView clNow = ViewBindings.findChildViewById(rootView, id);
      if (clNow == null) {
        break missingId;
      }

      id = R.id.clWeatherContent;
      ConstraintLayout clWeatherContent = ViewBindings.findChildViewById(rootView, id);
      if (clWeatherContent == null) {
        break missingId;
      }

      id = R.id.dailyRecyclerView;
      RecyclerView dailyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyRecyclerView == null) {
        break missingId;
      }

      id = R.id.hourlyTempView;
      HourlyTempView hourlyTempView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTempView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCardTransBtn;
      ImageView ivCardTransBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTransBtn == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.ivTag1;
      ImageView ivTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.ivTag2;
      ImageView ivTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.ivTempPointer;
      ImageView ivTempPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivTempPointer == null) {
        break missingId;
      }

      id = R.id.llGuide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.llPointer;
      FrameLayout llPointer = ViewBindings.findChildViewById(rootView, id);
      if (llPointer == null) {
        break missingId;
      }

      id = R.id.monthInfoIndicator;
      RCConstraintLayout monthInfoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (monthInfoIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBottomDes;
      TextView tvBottomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDes == null) {
        break missingId;
      }

      id = R.id.tvBottomIndicator;
      FeltTempDayTextView tvBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomIndicator == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor's parameters, and that order decides what
      // is reported. If tvTemp and tvTitle are both absent, tvTemp is checked first, so its name
      // is the one in the exception and tvTitle is never looked up.
      id = R.id.tvTemp;
      DipProMediumTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTempLv1;
      TextView tvTempLv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv1 == null) {
        break missingId;
      }

      id = R.id.tvTempLv2;
      TextView tvTempLv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv2 == null) {
        break missingId;
      }

      id = R.id.tvTempLv3;
      TextView tvTempLv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv3 == null) {
        break missingId;
      }

      id = R.id.tvTempLv4;
      TextView tvTempLv4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv4 == null) {
        break missingId;
      }

      id = R.id.tvTempMax;
      TextView tvTempMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMax == null) {
        break missingId;
      }

      id = R.id.tvTempMaxValue;
      DipProBoldFontTextView tvTempMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMaxValue == null) {
        break missingId;
      }

      id = R.id.tvTempMin;
      TextView tvTempMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMin == null) {
        break missingId;
      }

      id = R.id.tvTempMinValue;
      DipProBoldFontTextView tvTempMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMinValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTypeDay;
      TextView tvTypeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDay == null) {
        break missingId;
      }

      id = R.id.tvTypeHour;
      TextView tvTypeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHour == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Last lookup. Any view class with this ID passes, because the local is declared as View.
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all the lookups above returned a view. The cast of rootView happens only
      // now, so a root that is not a ConstraintLayout throws ClassCastException even though every
      // child was found.
      return new FragmentDetailTempBinding((ConstraintLayout) rootView, bottomTag, clContent, clNow,
          clWeatherContent, dailyRecyclerView, hourlyTempView, ivArrow, ivCardTransBtn, ivPointer,
          ivTag1, ivTag2, ivTempPointer, llGuide, llPointer, monthInfoIndicator, scrollView,
          titleBar, tvBottomDes, tvBottomIndicator, tvContent, tvDate, tvDes, tvTag1, tvTag2, tvTemp,
          tvTempLv1, tvTempLv2, tvTempLv3, tvTempLv4, tvTempMax, tvTempMaxValue, tvTempMin,
          tvTempMinValue, tvTitle, tvTitle1, tvTitle2, tvTypeDay, tvTypeHour, tvUpdateTime,
          viewDivider);
    }
    // Converts the int ID into its resource name in package:id/entry form. For example, a missing
    // tvDate is reported as a name ending in id/tvDate rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only this one exception is thrown for a missing view, and no partly filled binding is ever
    // returned. A caller either gets every field set or gets nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
