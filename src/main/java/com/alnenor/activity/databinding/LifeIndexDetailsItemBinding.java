/*
 * Binds the life_index_details_item layout, rooted in a ChildHeightUnspecifiedLayout, to eight
 * child views: the address text and icon, a detail ConstraintLayout, a header background view, an
 * IndexRecommendationsCard, a title, a description and an image. inflate produces a detached root,
 * attaches it to parent on request and passes it to bind. bind looks the children up one by one in
 * a fixed order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent ID.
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
import com.alnenor.view.ChildHeightUnspecifiedLayout;
import com.alnenor.view.card.IndexRecommendationsCard;

public final class LifeIndexDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ChildHeightUnspecifiedLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressIcon;

  /**
   * Here detailLayout is a descendant found by ID, not the root as in LifeIndexCardItemV2Binding.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  /**
   * Typed only as View, so callers get no layout-specific methods through this field.
   */
  @NonNull
  public final View headBgLayout;

  @NonNull
  public final IndexRecommendationsCard indexRecommendationsCard;

  @NonNull
  public final TextView indexTittle;

  @NonNull
  public final TextView lifeIndexDescribe;

  @NonNull
  public final ImageView lifeIndexIv;

  private LifeIndexDetailsItemBinding(@NonNull ChildHeightUnspecifiedLayout rootView,
      @NonNull TextView address, @NonNull ImageView addressIcon,
      @NonNull ConstraintLayout detailLayout, @NonNull View headBgLayout,
      @NonNull IndexRecommendationsCard indexRecommendationsCard, @NonNull TextView indexTittle,
      @NonNull TextView lifeIndexDescribe, @NonNull ImageView lifeIndexIv) {
    this.rootView = rootView;
    this.address = address;
    this.addressIcon = addressIcon;
    this.detailLayout = detailLayout;
    this.headBgLayout = headBgLayout;
    this.indexRecommendationsCard = indexRecommendationsCard;
    this.indexTittle = indexTittle;
    this.lifeIndexDescribe = lifeIndexDescribe;
    this.lifeIndexIv = lifeIndexIv;
  }

  @Override
  @NonNull
  public ChildHeightUnspecifiedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent, the tree is inflated with no parent layout
    // params. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.life_index_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each search. The exception therefore
    // names head_bg_layout when, for example, address, address_icon and detail_layout exist but
    // head_bg_layout does not.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_icon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.head_bg_layout;
      View headBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (headBgLayout == null) {
        break missingId;
      }

      id = R.id.index_recommendations_card;
      IndexRecommendationsCard indexRecommendationsCard = ViewBindings.findChildViewById(rootView, id);
      if (indexRecommendationsCard == null) {
        break missingId;
      }

      id = R.id.index_tittle;
      TextView indexTittle = ViewBindings.findChildViewById(rootView, id);
      if (indexTittle == null) {
        break missingId;
      }

      id = R.id.life_index_describe;
      TextView lifeIndexDescribe = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDescribe == null) {
        break missingId;
      }

      id = R.id.life_index_iv;
      ImageView lifeIndexIv = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv == null) {
        break missingId;
      }

      // The root cast comes last, after all eight lookups, so a root of the wrong type reports
      // ClassCastException only once every ID has been found.
      return new LifeIndexDetailsItemBinding((ChildHeightUnspecifiedLayout) rootView, address,
          addressIcon, detailLayout, headBgLayout, indexRecommendationsCard, indexTittle,
          lifeIndexDescribe, lifeIndexIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
