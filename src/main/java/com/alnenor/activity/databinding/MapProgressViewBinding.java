/*
 * Binds the map_progress_view layout, whose root must be a FrameLayout, to typed final fields for
 * seventeen of its child views. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout, optionally adds it to a parent, and hands the new root to bind. bind
 * can also be called directly on a hierarchy that was inflated elsewhere. It looks up each view in
 * a fixed order and either returns a complete binding or throws, naming the first view it could
 * not find. Instances are immutable after construction and only hold references into the view
 * tree.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.CTextView;
import com.alnenor.view.MapProgress;

public final class MapProgressViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast. bind performs the single cast
   * when it builds the instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final TextView btn2h;

  @NonNull
  public final TextView btn48h;

  @NonNull
  public final ConstraintLayout clBlur;

  @NonNull
  public final View dot48h;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ProgressBar layerLoadProgress;

  @NonNull
  public final FrameLayout layoutTimeChange;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final CTextView permissionView;

  @NonNull
  public final ConstraintLayout permissionViewWrapper;

  @NonNull
  public final MapProgress processBar;

  @NonNull
  public final ImageButton progressPlayButton;

  @NonNull
  public final RCConstraintLayout rlBlur;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final LottieAnimationView unlockAnimView;

  @NonNull
  public final View viewBac;

  private MapProgressViewBinding(@NonNull FrameLayout rootView,
      @NonNull RealtimeBlurView blurView, @NonNull TextView btn2h, @NonNull TextView btn48h,
      @NonNull ConstraintLayout clBlur, @NonNull View dot48h, @NonNull ImageView ivVip,
      @NonNull ProgressBar layerLoadProgress, @NonNull FrameLayout layoutTimeChange,
      @NonNull AppCompatImageView loading, @NonNull CTextView permissionView,
      @NonNull ConstraintLayout permissionViewWrapper, @NonNull MapProgress processBar,
      @NonNull ImageButton progressPlayButton, @NonNull RCConstraintLayout rlBlur,
      @NonNull TextView tvLoading, @NonNull LottieAnimationView unlockAnimView,
      @NonNull View viewBac) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btn2h = btn2h;
    this.btn48h = btn48h;
    this.clBlur = clBlur;
    this.dot48h = dot48h;
    this.ivVip = ivVip;
    this.layerLoadProgress = layerLoadProgress;
    this.layoutTimeChange = layoutTimeChange;
    this.loading = loading;
    this.permissionView = permissionView;
    this.permissionViewWrapper = permissionViewWrapper;
    this.processBar = processBar;
    this.progressPlayButton = progressPlayButton;
    this.rlBlur = rlBlur;
    this.tvLoading = tvLoading;
    this.unlockAnimView = unlockAnimView;
    this.viewBac = viewBac;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and attachToParent false. The returned
   * root is detached, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static MapProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true it would return
    // parent rather than the new root. Attaching is instead done by hand below, so bind always
    // receives the layout's own root. A non-null parent still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.map_progress_view, parent, false);
    // attachToParent true needs a non-null parent. With parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapProgressViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on failure it names the view just missed. For example, if
    // blur_view, btn_2h and btn_48h are found but clBlur is not, the message names clBlur and the
    // remaining thirteen lookups never run.
    int id;
    // Leaving this labeled block by break is the only way to reach the throw below. A full set of
    // successful lookups returns from inside it.
    missingId: {
      id = R.id.blur_view;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, R.id.blur_view);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btn_2h;
      TextView btn2h = ViewBindings.findChildViewById(rootView, R.id.btn_2h);
      if (btn2h == null) {
        break missingId;
      }

      id = R.id.btn_48h;
      TextView btn48h = ViewBindings.findChildViewById(rootView, R.id.btn_48h);
      if (btn48h == null) {
        break missingId;
      }

      id = R.id.clBlur;
      ConstraintLayout clBlur = ViewBindings.findChildViewById(rootView, R.id.clBlur);
      if (clBlur == null) {
        break missingId;
      }

      id = R.id.dot_48h;
      View dot48h = ViewBindings.findChildViewById(rootView, R.id.dot_48h);
      if (dot48h == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, R.id.ivVip);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layer_load_progress;
      ProgressBar layerLoadProgress = ViewBindings.findChildViewById(rootView, R.id.layer_load_progress);
      if (layerLoadProgress == null) {
        break missingId;
      }

      id = R.id.layout_time_change;
      FrameLayout layoutTimeChange = ViewBindings.findChildViewById(rootView, R.id.layout_time_change);
      if (layoutTimeChange == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.permission_view;
      CTextView permissionView = ViewBindings.findChildViewById(rootView, R.id.permission_view);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.permission_view_wrapper;
      ConstraintLayout permissionViewWrapper = ViewBindings.findChildViewById(rootView, R.id.permission_view_wrapper);
      if (permissionViewWrapper == null) {
        break missingId;
      }

      id = R.id.process_bar;
      MapProgress processBar = ViewBindings.findChildViewById(rootView, R.id.process_bar);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.progress_play_button;
      ImageButton progressPlayButton = ViewBindings.findChildViewById(rootView, R.id.progress_play_button);
      if (progressPlayButton == null) {
        break missingId;
      }

      id = R.id.rlBlur;
      RCConstraintLayout rlBlur = ViewBindings.findChildViewById(rootView, R.id.rlBlur);
      if (rlBlur == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, R.id.tvLoading);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.unlock_anim_view;
      LottieAnimationView unlockAnimView = ViewBindings.findChildViewById(rootView, R.id.unlock_anim_view);
      if (unlockAnimView == null) {
        break missingId;
      }

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, R.id.viewBac);
      if (viewBac == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout. A root of another type passed to bind
      // throws ClassCastException here, and only after all seventeen lookups have succeeded.
      return new MapProgressViewBinding((FrameLayout) rootView, blurView, btn2h, btn48h, clBlur,
          dot48h, ivVip, layerLoadProgress, layoutTimeChange, loading, permissionView,
          permissionViewWrapper, processBar, progressPlayButton, rlBlur, tvLoading,
          unlockAnimView, viewBac);
    }
    // Converts the numeric id into its full resource name for the message. Only the first missing
    // view is reported, even if others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
