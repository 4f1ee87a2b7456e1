/*
 * Wraps the life_index_recommendations_card layout in an object holding a typed reference to the
 * root and to each of its id'd child views. Callers either inflate the layout through an inflate
 * method or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * child by id in a fixed order and only then calls the private constructor. If any lookup fails,
 * no binding is built and a NullPointerException naming the missing id is thrown instead.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;

/**
 * Instances come only from bind, since the constructor is private; each field is assigned once and
 * never reassigned.
 */
public final class LifeIndexRecommendationsCardBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RCConstraintLayout clContent;

  @NonNull
  public final View divider;

  @NonNull
  public final Group extraGroup;

  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final ImageView lifeIndexIv;

  @NonNull
  public final Group limtGroup;

  @NonNull
  public final TextView recommendationsContent;

  @NonNull
  public final TextView recommendationsContent2;

  @NonNull
  public final TextView recommendationsContent3;

  @NonNull
  public final TextView recommendationsContentTittle;

  @NonNull
  public final TextView recommendationsContentTittle2;

  @NonNull
  public final TextView recommendationsContentTittle3;

  @NonNull
  public final TextView recommendationsTittle;

  @NonNull
  public final CardView tempAlertLayout;

  @NonNull
  public final TextView tvExtraTitle;

  @NonNull
  public final TextView tvExtraValue;

  @NonNull
  public final TextView tvJumpUri;

  @NonNull
  public final TextView tvPhotoDes;

  @NonNull
  public final TextView tvTempAlertDes;

  /**
   * Stores the references without checks; bind, its only caller, has already rejected any missing
   * view before getting here.
   */
  private LifeIndexRecommendationsCardBinding(@NonNull RCConstraintLayout rootView,
      @NonNull RCConstraintLayout clContent, @NonNull View divider, @NonNull Group extraGroup,
      @NonNull ImageView ivExtra, @NonNull ImageView lifeIndexIv, @NonNull Group limtGroup,
      @NonNull TextView recommendationsContent, @NonNull TextView recommendationsContent2,
      @NonNull TextView recommendationsContent3, @NonNull TextView recommendationsContentTittle,
      @NonNull TextView recommendationsContentTittle2,
      @NonNull TextView recommendationsContentTittle3, @NonNull TextView recommendationsTittle,
      @NonNull CardView tempAlertLayout, @NonNull TextView tvExtraTitle,
      @NonNull TextView tvExtraValue, @NonNull TextView tvJumpUri, @NonNull TextView tvPhotoDes,
      @NonNull TextView tvTempAlertDes) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.divider = divider;
    this.extraGroup = extraGroup;
    this.ivExtra = ivExtra;
    this.lifeIndexIv = lifeIndexIv;
    this.limtGroup = limtGroup;
    this.recommendationsContent = recommendationsContent;
    this.recommendationsContent2 = recommendationsContent2;
    this.recommendationsContent3 = recommendationsContent3;
    this.recommendationsContentTittle = recommendationsContentTittle;
    this.recommendationsContentTittle2 = recommendationsContentTittle2;
    this.recommendationsContentTittle3 = recommendationsContentTittle3;
    this.recommendationsTittle = recommendationsTittle;
    this.tempAlertLayout = tempAlertLayout;
    this.tvExtraTitle = tvExtraTitle;
    this.tvExtraValue = tvExtraValue;
    this.tvJumpUri = tvJumpUri;
    this.tvPhotoDes = tvPhotoDes;
    this.tvTempAlertDes = tvTempAlertDes;
  }

  /**
   * Returns the root with its concrete RCConstraintLayout type instead of plain View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static LifeIndexRecommendationsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static LifeIndexRecommendationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the returned view is the layout's
    // own root rather than the parent, which is what bind must cast.
    View root = inflater.inflate(R.layout.life_index_recommendations_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: views are checked in the order written below, and the first missing one stops the
   * search, so only that id is reported even if several are absent.
   */
  @NonNull
  public static LifeIndexRecommendationsCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup sets id before searching, so a break out of this block leaves id equal to the
    // view that was not found; e.g. if divider is found but extraGroup is not, the message names
    // the extraGroup resource.
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      RCConstraintLayout clContent = (RCConstraintLayout) rootView;

      id = R.id.divider;
      // The result takes the declared type of the variable; a view with this id but a different
      // class fails with ClassCastException on assignment, not with null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extraGroup;
      Group extraGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      id = R.id.ivExtra;
      ImageView ivExtra = ViewBindings.findChildViewById(rootView, id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.life_index_iv;
      ImageView lifeIndexIv = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv == null) {
        break missingId;
      }

      id = R.id.limt_group;
      Group limtGroup = ViewBindings.findChildViewById(rootView, id);
      if (limtGroup == null) {
        break missingId;
      }

      id = R.id.recommendations_content;
      TextView recommendationsContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContent == null) {
        break missingId;
      }

      id = R.id.recommendations_content2;
      TextView recommendationsContent2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContent2 == null) {
        break missingId;
      }

      id = R.id.recommendations_content3;
      TextView recommendationsContent3 = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContent3 == null) {
        break missingId;
      }

      id = R.id.recommendations_content_tittle;
      TextView recommendationsContentTittle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContentTittle == null) {
        break missingId;
      }

      id = R.id.recommendations_content_tittle2;
      TextView recommendationsContentTittle2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContentTittle2 == null) {
        break missingId;
      }

      id = R.id.recommendations_content_tittle3;
      TextView recommendationsContentTittle3 = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContentTittle3 == null) {
        break missingId;
      }

      id = R.id.recommendations_tittle;
      TextView recommendationsTittle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsTittle == null) {
        break missingId;
      }

      id = R.id.tempAlertLayout;
      CardView tempAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempAlertLayout == null) {
        break missingId;
      }

      id = R.id.tvExtraTitle;
      TextView tvExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTitle == null) {
        break missingId;
      }

      id = R.id.tvExtraValue;
      TextView tvExtraValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraValue == null) {
        break missingId;
      }

      id = R.id.tvJumpUri;
      TextView tvJumpUri = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpUri == null) {
        break missingId;
      }

      id = R.id.tvPhotoDes;
      TextView tvPhotoDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDes == null) {
        break missingId;
      }

      id = R.id.tvTempAlertDes;
      TextView tvTempAlertDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAlertDes == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as the root and
      // once as clContent.
      return new LifeIndexRecommendationsCardBinding((RCConstraintLayout) rootView, clContent,
          divider, extraGroup, ivExtra, lifeIndexIv, limtGroup, recommendationsContent,
          recommendationsContent2, recommendationsContent3, recommendationsContentTittle,
          recommendationsContentTittle2, recommendationsContentTittle3, recommendationsTittle,
          tempAlertLayout, tvExtraTitle, tvExtraValue, tvJumpUri, tvPhotoDes, tvTempAlertDes);
    }
    // Turns the numeric id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
