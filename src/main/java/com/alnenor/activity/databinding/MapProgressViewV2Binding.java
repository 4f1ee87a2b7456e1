/*
 * Binds the map_progress_view_v2 layout to twenty typed fields, with the root held as the CardView
 * type imported here. Creation follows one path: inflate(inflater) calls the three-argument
 * inflate, which inflates without attaching, adds the root to parent on request, and passes it to
 * bind. bind can also wrap a tree that was already inflated. It finds each child in a fixed order
 * and returns only when all twenty are present; otherwise it throws with the name of the first
 * missing id. The fields are final and only reference views in the tree, so the binding keeps no
 * state of its own.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.mapprogress.MapProgressV2;
import com.alnenor.view.textview.DipProMediumTextView;

public final class MapProgressViewV2Binding implements ViewBinding {
  /**
   * The root is typed as the imported CardView, so getRoot needs no cast. The cast in bind is the
   * only place the root's type is checked.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btn2h;

  @NonNull
  public final TextView btn48h;

  @NonNull
  public final RCConstraintLayout clContent;

  @NonNull
  public final View dot48h;

  @NonNull
  public final RCConstraintLayout errorLayout;

  @NonNull
  public final ImageView ivLoadingBac;

  @NonNull
  public final ImageView ivLoadingView;

  @NonNull
  public final ImageView ivSVipLock;

  @NonNull
  public final FrameLayout layoutTimeChange;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final MapProgressV2 mapProgress;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final DipProMediumTextView progressV2;

  @NonNull
  public final View svipBg;

  /**
   * A ConstraintLayout Group, found by id like the other views. Changing its visibility affects
   * the views it references rather than a subtree of its own.
   */
  @NonNull
  public final Group svipViews;

  @NonNull
  public final TextView tvFail1;

  @NonNull
  public final TextView tvFail2;

  @NonNull
  public final TextView tvLayerTitle;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final TextView tvSvipUnlock;

  private MapProgressViewV2Binding(@NonNull CardView rootView, @NonNull TextView btn2h,
      @NonNull TextView btn48h, @NonNull RCConstraintLayout clContent, @NonNull View dot48h,
      @NonNull RCConstraintLayout errorLayout, @NonNull ImageView ivLoadingBac,
      @NonNull ImageView ivLoadingView, @NonNull ImageView ivSVipLock,
      @NonNull FrameLayout layoutTimeChange, @NonNull LottieAnimationView lottie,
      @NonNull MapProgressV2 mapProgress, @NonNull ImageView playButton,
      @NonNull DipProMediumTextView progressV2, @NonNull View svipBg, @NonNull Group svipViews,
      @NonNull TextView tvFail1, @NonNull TextView tvFail2, @NonNull TextView tvLayerTitle,
      @NonNull TextView tvProgressTime, @NonNull TextView tvSvipUnlock) {
    this.rootView = rootView;
    this.btn2h = btn2h;
    this.btn48h = btn48h;
    this.clContent = clContent;
    this.dot48h = dot48h;
    this.errorLayout = errorLayout;
    this.ivLoadingBac = ivLoadingBac;
    this.ivLoadingView = ivLoadingView;
    this.ivSVipLock = ivSVipLock;
    this.layoutTimeChange = layoutTimeChange;
    this.lottie = lottie;
    this.mapProgress = mapProgress;
    this.playButton = playButton;
    this.progressV2 = progressV2;
    this.svipBg = svipBg;
    this.svipViews = svipViews;
    this.tvFail1 = tvFail1;
    this.tvFail2 = tvFail2;
    this.tvLayerTitle = tvLayerTitle;
    this.tvProgressTime = tvProgressTime;
    this.tvSvipUnlock = tvSvipUnlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, giving a detached root that the caller must
   * place itself.
   */
  @NonNull
  public static MapProgressViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapProgressViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the new root, so
    // attaching is done by hand below. A non-null parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.map_progress_view_v2, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapProgressViewV2Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if btn2h, btn48h and clContent resolve but
    // dot_48h does not, id is R.id.dot_48h when the block is left, and the remaining sixteen
    // lookups are skipped.
    int id;
    // Every break leaves this block for the throw below. The successful path returns from inside,
    // so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn2h;
      TextView btn2h = ViewBindings.findChildViewById(rootView, R.id.btn2h);
      if (btn2h == null) {
        break missingId;
      }

      id = R.id.btn48h;
      TextView btn48h = ViewBindings.findChildViewById(rootView, R.id.btn48h);
      if (btn48h == null) {
        break missingId;
      }

      id = R.id.clContent;
      RCConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.clContent);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.dot_48h;
      View dot48h = ViewBindings.findChildViewById(rootView, R.id.dot_48h);
      if (dot48h == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      RCConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, R.id.errorLayout);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ivLoadingBac;
      ImageView ivLoadingBac = ViewBindings.findChildViewById(rootView, R.id.ivLoadingBac);
      if (ivLoadingBac == null) {
        break missingId;
      }

      id = R.id.ivLoadingView;
      ImageView ivLoadingView = ViewBindings.findChildViewById(rootView, R.id.ivLoadingView);
      if (ivLoadingView == null) {
        break missingId;
      }

      id = R.id.ivSVipLock;
      ImageView ivSVipLock = ViewBindings.findChildViewById(rootView, R.id.ivSVipLock);
      if (ivSVipLock == null) {
        break missingId;
      }

      id = R.id.layoutTimeChange;
      FrameLayout layoutTimeChange = ViewBindings.findChildViewById(rootView, R.id.layoutTimeChange);
      if (layoutTimeChange == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, R.id.lottie);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.mapProgress;
      MapProgressV2 mapProgress = ViewBindings.findChildViewById(rootView, R.id.mapProgress);
      if (mapProgress == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, R.id.playButton);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progressV2;
      DipProMediumTextView progressV2 = ViewBindings.findChildViewById(rootView, R.id.progressV2);
      if (progressV2 == null) {
        break missingId;
      }

      id = R.id.svipBg;
      View svipBg = ViewBindings.findChildViewById(rootView, R.id.svipBg);
      if (svipBg == null) {
        break missingId;
      }

      id = R.id.svipViews;
      Group svipViews = ViewBindings.findChildViewById(rootView, R.id.svipViews);
      if (svipViews == null) {
        break missingId;
      }

      id = R.id.tvFail1;
      TextView tvFail1 = ViewBindings.findChildViewById(rootView, R.id.tvFail1);
      if (tvFail1 == null) {
        break missingId;
      }

      id = R.id.tvFail2;
      TextView tvFail2 = ViewBindings.findChildViewById(rootView, R.id.tvFail2);
      if (tvFail2 == null) {
        break missingId;
      }

      id = R.id.tvLayerTitle;
      TextView tvLayerTitle = ViewBindings.findChildViewById(rootView, R.id.tvLayerTitle);
      if (tvLayerTitle == null) {
        break missingId;
      }

      id = R.id.tvProgressTime;
      TextView tvProgressTime = ViewBindings.findChildViewById(rootView, R.id.tvProgressTime);
      if (tvProgressTime == null) {
        break missingId;
      }

      id = R.id.tvSvipUnlock;
      TextView tvSvipUnlock = ViewBindings.findChildViewById(rootView, R.id.tvSvipUnlock);
      if (tvSvipUnlock == null) {
        break missingId;
      }

      // The CardView cast runs only after all twenty views are found. A root of another type
      // throws ClassCastException here rather than at a lookup.
      return new MapProgressViewV2Binding((CardView) rootView, btn2h, btn48h, clContent, dot48h,
          errorLayout, ivLoadingBac, ivLoadingView, ivSVipLock, layoutTimeChange, lottie,
          mapProgress, playButton, progressV2, svipBg, svipViews, tvFail1, tvFail2, tvLayerTitle,
          tvProgressTime, tvSvipUnlock);
    }
    // Resolves the numeric id to its resource name for a readable message. Later missing views, if
    // any, are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
