/*
 * Binds layout_forty_days_weather_info_dialog, a tree with ten required children under a
 * ConstraintLayout root, into one holder of typed, final references. The inflate overloads create
 * the tree and delegate to bind. bind resolves every child by ID through one labeled block, and
 * any single absent child aborts the whole bind. Unlike some sibling bindings, content here is a
 * child found by ID, not the root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutBrineVoWeatherInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by R.id.content, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * guideView and viewGuide are two separate required views with different IDs. Both are plain
   * View, so any view type satisfies them.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivSkyCon;

  /**
   * Typed as LinearLayout, so the view with ID llTags must be one, or the assignment in bind fails
   * with a cast error.
   */
  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvLunarDetail;

  @NonNull
  public final TextView tvSkyConDes;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final View viewGuide;

  /**
   * Private, so instances come only from bind, after every child has been checked non-null.
   */
  private LayoutBrineVoWeatherInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View guideView, @NonNull ImageView ivSkyCon,
      @NonNull LinearLayout llTags, @NonNull TextView tvDate, @NonNull TextView tvLunarDate,
      @NonNull TextView tvLunarDetail, @NonNull TextView tvSkyConDes, @NonNull TextView tvTemp,
      @NonNull View viewGuide) {
    this.rootView = rootView;
    this.content = content;
    this.guideView = guideView;
    this.ivSkyCon = ivSkyCon;
    this.llTags = llTags;
    this.tvDate = tvDate;
    this.tvLunarDate = tvLunarDate;
    this.tvLunarDetail = tvLunarDetail;
    this.tvSkyConDes = tvSkyConDes;
    this.tvTemp = tvTemp;
    this.viewGuide = viewGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, not content.
    return rootView;
  }

  @NonNull
  public static LayoutBrineVoWeatherInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrineVoWeatherInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even with a parent. The addView below does that only when
    // attachToParent is true, and a null parent would then throw.
    View root = inflater.inflate(R.layout.layout_forty_days_weather_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrineVoWeatherInfoDialogBinding bind(@NonNull View rootView) {
    // ID of the view being looked up, reported if that view is missing
    int id;
    // Ten lookups run in field order, from content through viewGuide. The first null one breaks
    // out with id still holding its ID. For example, if only tvLunarDetail is missing, the first
    // six lookups succeed, the break fires at the seventh, and tvSkyConDes, tvTemp and viewGuide
    // are never searched.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, R.id.guideView);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivSkyCon;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, R.id.ivSkyCon);
      if (ivSkyCon == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, R.id.llTags);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLunarDate;
      TextView tvLunarDate = ViewBindings.findChildViewById(rootView, R.id.tvLunarDate);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = R.id.tvLunarDetail;
      TextView tvLunarDetail = ViewBindings.findChildViewById(rootView, R.id.tvLunarDetail);
      if (tvLunarDetail == null) {
        break missingId;
      }

      id = R.id.tvSkyConDes;
      TextView tvSkyConDes = ViewBindings.findChildViewById(rootView, R.id.tvSkyConDes);
      if (tvSkyConDes == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, R.id.tvTemp);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, R.id.viewGuide);
      if (viewGuide == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutBrineVoWeatherInfoDialogBinding((ConstraintLayout) rootView, content,
          guideView, ivSkyCon, llTags, tvDate, tvLunarDate, tvLunarDetail, tvSkyConDes, tvTemp,
          viewGuide);
    }
    // Reached only through a break; a successful bind returns above.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
