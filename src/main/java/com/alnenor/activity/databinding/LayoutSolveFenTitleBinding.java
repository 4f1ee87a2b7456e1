/*
 * Binds the layout_drive_weather_title layout, whose ConstraintLayout root holds fifteen children:
 * a CardView, two inner ConstraintLayouts, two dotted-line views, two DriveRealTimeCard views,
 * several ImageViews, a plain View and a start-time text. inflate creates the layout and passes
 * its root to bind. bind finds each child in a fixed order and throws, naming the first missing
 * ID. Otherwise it passes the root cast to ConstraintLayout, with all fifteen views, to the
 * private constructor. Callers then reach every child through the final fields, with no further
 * lookups.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.DotLineView;
import com.alnenor.framework.view.DotLineView2;
import com.alnenor.view.card.DriveRealTimeCard;

public final class LayoutSolveFenTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookups in bind search the whole tree under the root, so this view and the views nested
   * inside it or inside clContent are all found straight from rootView.
   */
  @NonNull
  public final CardView cardContentView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clInnerContent;

  /**
   * The view with ID dotLine1 must be a DotLineView, and dotLine2 a DotLineView2, or the typed
   * assignments in bind fail with a ClassCastException.
   */
  @NonNull
  public final DotLineView dotLine1;

  @NonNull
  public final DotLineView2 dotLine2;

  /**
   * Both ends use the same DriveRealTimeCard type; the two fields differ only in the ID they were
   * found under.
   */
  @NonNull
  public final DriveRealTimeCard driveRealTimeCardEnd;

  @NonNull
  public final DriveRealTimeCard driveRealTimeCardStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackInner;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  /**
   * Typed only as View, so any view type is accepted under ID ivEndGuide.
   */
  @NonNull
  public final View ivEndGuide;

  /**
   * Declared as an ImageView, so the view with ID tvArrowDown must be an ImageView, not a
   * TextView, in the layout.
   */
  @NonNull
  public final ImageView tvArrowDown;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so instances come only from bind once all fifteen views are found, and the parameter
   * order matches the lookup order.
   */
  private LayoutSolveFenTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContentView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clInnerContent, @NonNull DotLineView dotLine1,
      @NonNull DotLineView2 dotLine2, @NonNull DriveRealTimeCard driveRealTimeCardEnd,
      @NonNull DriveRealTimeCard driveRealTimeCardStart, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackInner, @NonNull ImageView ivBg, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull View ivEndGuide, @NonNull ImageView tvArrowDown,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.cardContentView = cardContentView;
    this.clContent = clContent;
    this.clInnerContent = clInnerContent;
    this.dotLine1 = dotLine1;
    this.dotLine2 = dotLine2;
    this.driveRealTimeCardEnd = driveRealTimeCardEnd;
    this.driveRealTimeCardStart = driveRealTimeCardStart;
    this.ivBack = ivBack;
    this.ivBackInner = ivBackInner;
    this.ivBg = ivBg;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivEndGuide = ivEndGuide;
    this.tvArrowDown = tvArrowDown;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSolveFenTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSolveFenTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root comes back rather than parent. A given parent
    // only sets the root's layout params until addView below.
    View root = inflater.inflate(R.layout.layout_drive_weather_title, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSolveFenTitleBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // Each lookup stops the block at its first failure; for example, if both ivBg and
      // tvStartTime are missing, the message names ivBg only.
      id = R.id.cardContentView;
      CardView cardContentView = ViewBindings.findChildViewById(rootView, id);
      if (cardContentView == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clInnerContent;
      ConstraintLayout clInnerContent = ViewBindings.findChildViewById(rootView, id);
      if (clInnerContent == null) {
        break missingId;
      }

      id = R.id.dotLine1;
      DotLineView dotLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dotLine1 == null) {
        break missingId;
      }

      id = R.id.dotLine2;
      DotLineView2 dotLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dotLine2 == null) {
        break missingId;
      }

      id = R.id.driveRealTimeCardEnd;
      DriveRealTimeCard driveRealTimeCardEnd = ViewBindings.findChildViewById(rootView, id);
      if (driveRealTimeCardEnd == null) {
        break missingId;
      }

      id = R.id.driveRealTimeCardStart;
      DriveRealTimeCard driveRealTimeCardStart = ViewBindings.findChildViewById(rootView, id);
      if (driveRealTimeCardStart == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackInner;
      ImageView ivBackInner = ViewBindings.findChildViewById(rootView, id);
      if (ivBackInner == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivDot1;
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.ivDot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.ivEndGuide;
      View ivEndGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivEndGuide == null) {
        break missingId;
      }

      id = R.id.tvArrowDown;
      ImageView tvArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowDown == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, and only after all
      // fifteen lookups have passed.
      return new LayoutSolveFenTitleBinding((ConstraintLayout) rootView, cardContentView,
          clContent, clInnerContent, dotLine1, dotLine2, driveRealTimeCardEnd, driveRealTimeCardStart,
          ivBack, ivBackInner, ivBg, ivDot1, ivDot2, ivEndGuide, tvArrowDown, tvStartTime);
    }
    // Reached only through break, with id holding the failed lookup; a missing tvStartTime gives a
    // message ending in id/tvStartTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
