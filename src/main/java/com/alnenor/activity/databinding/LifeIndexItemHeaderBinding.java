/*
 * Binds the life_index_item_header layout, rooted in a ConstraintLayout, to its text, image and
 * layout children plus two nested bindings for the activity banner and photo header sections.
 * inflate creates the tree detached, attaches it to parent on request and calls bind. bind walks a
 * fixed sequence of IDs. For each nested section it first finds the container view and immediately
 * hands it to that section's own bind. The header binding is returned only after every lookup has
 * produced a view.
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
import com.alnenor.view.card.IndexRecommendationsCard;

public final class LifeIndexItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built over the activityLayout container, not the container view
   * itself.
   */
  @NonNull
  public final LayoutIndexActivityBannerBinding activityLayout;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressIcon;

  /**
   * Refers to the root itself; bind assigns it by cast because a child search never matches the
   * root.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView extraBg;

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

  @NonNull
  public final LinearLayout llContent;

  /**
   * Nested binding over the sunLayout container, built the same way as activityLayout.
   */
  @NonNull
  public final LayoutIndexPhotoHeaderBinding sunLayout;

  private LifeIndexItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIndexActivityBannerBinding activityLayout, @NonNull TextView address,
      @NonNull ImageView addressIcon, @NonNull ConstraintLayout detailLayout,
      @NonNull ImageView extraBg, @NonNull View headBgLayout,
      @NonNull IndexRecommendationsCard indexRecommendationsCard, @NonNull TextView indexTittle,
      @NonNull TextView lifeIndexDescribe, @NonNull ImageView lifeIndexIv,
      @NonNull LinearLayout llContent, @NonNull LayoutIndexPhotoHeaderBinding sunLayout) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.address = address;
    this.addressIcon = addressIcon;
    this.detailLayout = detailLayout;
    this.extraBg = extraBg;
    this.headBgLayout = headBgLayout;
    this.indexRecommendationsCard = indexRecommendationsCard;
    this.indexTittle = indexTittle;
    this.lifeIndexDescribe = lifeIndexDescribe;
    this.lifeIndexIv = lifeIndexIv;
    this.llContent = llContent;
    this.sunLayout = sunLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is left to the addView step, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.life_index_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityLayout;
      // Typed as plain View because it is only a container passed to the nested bind below.
      View activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }
      // Runs before the address lookup, so anything this nested bind does or throws happens ahead
      // of every later check in this method.
      LayoutIndexActivityBannerBinding binding_activityLayout = LayoutIndexActivityBannerBinding.bind(activityLayout);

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

      // No lookup and no id update happen here. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after activityLayout, address and address_icon were
      // already found.
      ConstraintLayout detailLayout = (ConstraintLayout) rootView;

      id = R.id.extraBg;
      ImageView extraBg = ViewBindings.findChildViewById(rootView, id);
      if (extraBg == null) {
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

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sunLayout;
      View sunLayout = ViewBindings.findChildViewById(rootView, id);
      if (sunLayout == null) {
        break missingId;
      }
      // The second nested bind runs last, after llContent, so whatever it does happens only once
      // all plain children have been found.
      LayoutIndexPhotoHeaderBinding binding_sunLayout = LayoutIndexPhotoHeaderBinding.bind(sunLayout);

      return new LifeIndexItemHeaderBinding((ConstraintLayout) rootView, binding_activityLayout,
          address, addressIcon, detailLayout, extraBg, headBgLayout, indexRecommendationsCard,
          indexTittle, lifeIndexDescribe, lifeIndexIv, llContent, binding_sunLayout);
    }
    // Reached only through break, so id is the ID whose lookup returned null. For example, a
    // missing extraBg after the earlier checks passed gives a message naming extraBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
