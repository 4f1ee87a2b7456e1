/*
 * Holds typed references to the twelve named views of the layout_index_photo_header tree under its
 * root ConstraintLayout; several are custom types from the container, framework and view packages.
 * inflate creates the tree, attaches it if asked, and hands it to bind. bind looks up each id in a
 * fixed order and builds the binding only when all twelve are present. On the first absent id it
 * stops and throws NullPointerException carrying that id's resource name, so later ids are not
 * checked. The binding keeps no state beyond these final references, each set once in the private
 * constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.container.lifeindex.photo.SunIndicator;
import com.alnenor.container.lifeindex.photo.SunRiseCurveView;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class LayoutIndexPhotoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCConstraintLayout dateIndicator;

  /**
   * ivBottomPointer is typed as a plain View, so callers get only View methods on it without a
   * cast.
   */
  @NonNull
  public final View ivBottomPointer;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final FrameLayout llPointer;

  @NonNull
  public final HomeHorizontalFrameLayout riseLayout;

  @NonNull
  public final SunRiseCurveView riseView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final DipProBoldFontTextView tvTime;

  @NonNull
  public final SunIndicator viewBottom;

  @NonNull
  public final View viewLine;

  private LayoutIndexPhotoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCConstraintLayout dateIndicator, @NonNull View ivBottomPointer,
      @NonNull ImageView ivPointer, @NonNull ImageView ivSun, @NonNull FrameLayout llPointer,
      @NonNull HomeHorizontalFrameLayout riseLayout, @NonNull SunRiseCurveView riseView,
      @NonNull TextView tvDesc, @NonNull TextView tvNoData, @NonNull DipProBoldFontTextView tvTime,
      @NonNull SunIndicator viewBottom, @NonNull View viewLine) {
    this.rootView = rootView;
    this.dateIndicator = dateIndicator;
    this.ivBottomPointer = ivBottomPointer;
    this.ivPointer = ivPointer;
    this.ivSun = ivSun;
    this.llPointer = llPointer;
    this.riseLayout = riseLayout;
    this.riseView = riseView;
    this.tvDesc = tvDesc;
    this.tvNoData = tvNoData;
    this.tvTime = tvTime;
    this.viewBottom = viewBottom;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. addView below does that only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_index_photo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexPhotoHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order from dateIndicator to viewLine, and id always holds the one
      // being searched. So a break reports exactly the first missing view.
      id = R.id.dateIndicator;
      // findChildViewById returns the view cast to the declared type. An id bound to a different
      // view class therefore fails with ClassCastException at this assignment rather than at the
      // null check.
      RCConstraintLayout dateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dateIndicator == null) {
        break missingId;
      }

      id = R.id.ivBottomPointer;
      View ivBottomPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPointer == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.ivSun;
      ImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.llPointer;
      FrameLayout llPointer = ViewBindings.findChildViewById(rootView, id);
      if (llPointer == null) {
        break missingId;
      }

      id = R.id.riseLayout;
      HomeHorizontalFrameLayout riseLayout = ViewBindings.findChildViewById(rootView, id);
      if (riseLayout == null) {
        break missingId;
      }

      id = R.id.riseView;
      SunRiseCurveView riseView = ViewBindings.findChildViewById(rootView, id);
      if (riseView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvTime;
      DipProBoldFontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      SunIndicator viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires the inflated tree's top view to be a ConstraintLayout.
      return new LayoutIndexPhotoHeaderBinding((ConstraintLayout) rootView, dateIndicator,
          ivBottomPointer, ivPointer, ivSun, llPointer, riseLayout, riseView, tvDesc, tvNoData,
          tvTime, viewBottom, viewLine);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
