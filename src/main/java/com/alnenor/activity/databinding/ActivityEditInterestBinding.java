/*
 * Holds typed references to every required view of the edit-interest layout, so callers avoid
 * repeated lookups by id. inflate builds the view tree from the layout resource, attaches it to a
 * parent if asked, and then hands the root to bind. bind looks up each child by id and wraps the
 * nested title bar in its own binding. It either builds the object or throws, naming the first id
 * it could not find. All fields are set once in the private constructor, which is reached only
 * through bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.alnenor.activity.R;

/**
 * Instances come only from bind, and no field is reassigned after construction.
 */
public final class ActivityEditInterestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBarNewBinding commonTitleBar;

  @NonNull
  public final FlexboxLayout flexboxLayoutInterest;

  @NonNull
  public final FlexboxLayout flexboxLayoutLifeHealthy;

  @NonNull
  public final FlexboxLayout flexboxLayoutSport;

  @NonNull
  public final FlexboxLayout flexboxLayoutWork;

  @NonNull
  public final ImageView ivInterest;

  @NonNull
  public final ImageView ivLifeHealthy;

  @NonNull
  public final ImageView ivSport;

  @NonNull
  public final ImageView ivWork;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvLifeHealthy;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvWork;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityEditInterestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarNewBinding commonTitleBar,
      @NonNull FlexboxLayout flexboxLayoutInterest,
      @NonNull FlexboxLayout flexboxLayoutLifeHealthy, @NonNull FlexboxLayout flexboxLayoutSport,
      @NonNull FlexboxLayout flexboxLayoutWork, @NonNull ImageView ivInterest,
      @NonNull ImageView ivLifeHealthy, @NonNull ImageView ivSport, @NonNull ImageView ivWork,
      @NonNull ScrollView sv, @NonNull TextView tvGuide, @NonNull TextView tvInterest,
      @NonNull TextView tvLifeHealthy, @NonNull TextView tvSport, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.flexboxLayoutInterest = flexboxLayoutInterest;
    this.flexboxLayoutLifeHealthy = flexboxLayoutLifeHealthy;
    this.flexboxLayoutSport = flexboxLayoutSport;
    this.flexboxLayoutWork = flexboxLayoutWork;
    this.ivInterest = ivInterest;
    this.ivLifeHealthy = ivLifeHealthy;
    this.ivSport = ivSport;
    this.ivWork = ivWork;
    this.sv = sv;
    this.tvGuide = tvGuide;
    this.tvInterest = tvInterest;
    this.tvLifeHealthy = tvLifeHealthy;
    this.tvSport = tvSport;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the root of the layout itself comes back rather
    // than the parent, while the parent can still supply layout params. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_edit_interest, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInterestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // absent.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw at the end. The block
    // returns a binding only if all lookups succeed.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the title bar view and can throw on its own
      // missing children.
      CommonTitleBarNewBinding binding_commonTitleBar = CommonTitleBarNewBinding.bind(commonTitleBar);

      id = R.id.flexboxLayout_interest;
      FlexboxLayout flexboxLayoutInterest = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutInterest == null) {
        break missingId;
      }

      id = R.id.flexboxLayout_life_healthy;
      FlexboxLayout flexboxLayoutLifeHealthy = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutLifeHealthy == null) {
        break missingId;
      }

      id = R.id.flexboxLayout_sport;
      FlexboxLayout flexboxLayoutSport = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutSport == null) {
        break missingId;
      }

      id = R.id.flexboxLayout_work;
      FlexboxLayout flexboxLayoutWork = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutWork == null) {
        break missingId;
      }

      id = R.id.iv_interest;
      ImageView ivInterest = ViewBindings.findChildViewById(rootView, id);
      if (ivInterest == null) {
        break missingId;
      }

      id = R.id.iv_life_healthy;
      ImageView ivLifeHealthy = ViewBindings.findChildViewById(rootView, id);
      if (ivLifeHealthy == null) {
        break missingId;
      }

      id = R.id.iv_sport;
      ImageView ivSport = ViewBindings.findChildViewById(rootView, id);
      if (ivSport == null) {
        break missingId;
      }

      id = R.id.iv_work;
      ImageView ivWork = ViewBindings.findChildViewById(rootView, id);
      if (ivWork == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_life_healthy;
      TextView tvLifeHealthy = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeHealthy == null) {
        break missingId;
      }

      id = R.id.tv_sport;
      TextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tv_work;
      TextView tvWork = ViewBindings.findChildViewById(rootView, id);
      if (tvWork == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. If it is not, a ClassCastException
      // is thrown here instead of the missing-view error.
      return new ActivityEditInterestBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          flexboxLayoutInterest, flexboxLayoutLifeHealthy, flexboxLayoutSport, flexboxLayoutWork,
          ivInterest, ivLifeHealthy, ivSport, ivWork, sv, tvGuide, tvInterest, tvLifeHealthy,
          tvSport, tvWork);
    }
    // Converts the numeric id into its resource name for the message. For example, if tv_guide is
    // absent, id still holds R.id.tv_guide and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view in lookup order. If several views are absent, only the
    // earliest one checked is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
