/*
 * Binds the layout_map_progress_card_v3_detail layout. inflate adds its views into a required
 * parent, and bind then resolves 26 required descendants by ID beneath that parent, checking them
 * in a fixed order and stopping at the first one absent. The noPermission entry is a nested
 * layout: the view found there is handed to LayoutMapProgressCardV3NoPermissionBinding.bind, which
 * checks its own two children, so this binding exposes a child binding rather than a raw view. The
 * finished binding keeps the parent as its root and fills every field; a missing view raises a
 * NullPointerException naming its resource instead of yielding a partial binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.container.mapprogress.card.CustomProgressBar;
import com.alnenor.container.mapprogress.card.temp.TempMapIndicator;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutMapProgressCardV3DetailBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind; it is not one of the 26
   * looked-up children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnProb;

  @NonNull
  public final TextView btnQual;

  @NonNull
  public final ConstraintLayout clGlowLayout;

  @NonNull
  public final RCConstraintLayout errorLayout;

  @NonNull
  public final FrameLayout flAqiContent;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final CustomProgressBar glowProbProgress;

  @NonNull
  public final CustomProgressBar glowQualProgress;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final FrameLayout layoutTimeChange;

  @NonNull
  public final View leftShader;

  /**
   * A child binding over the included no-permission view; its lock image and unlock text are
   * reached through it, and its root through getRoot().
   */
  @NonNull
  public final LayoutMapProgressCardV3NoPermissionBinding noPermission;

  @NonNull
  public final RCConstraintLayout rcContent;

  @NonNull
  public final RoundCornerImageView rightShader;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TempMapIndicator tempIndicator;

  @NonNull
  public final TextView tvFail1;

  @NonNull
  public final TextView tvFail2;

  @NonNull
  public final TextView tvGlowProbTitle;

  @NonNull
  public final TextView tvGlowProbValue;

  @NonNull
  public final TextView tvGlowQualTitle;

  @NonNull
  public final TextView tvGlowQualValue;

  @NonNull
  public final TextView tvGlowTime;

  @NonNull
  public final View viewPointer;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument has already been
   * checked for null.
   */
  private LayoutMapProgressCardV3DetailBinding(@NonNull View rootView, @NonNull TextView btnProb,
      @NonNull TextView btnQual, @NonNull ConstraintLayout clGlowLayout,
      @NonNull RCConstraintLayout errorLayout, @NonNull FrameLayout flAqiContent,
      @NonNull FrameLayout flLoading, @NonNull CustomProgressBar glowProbProgress,
      @NonNull CustomProgressBar glowQualProgress, @NonNull Guideline guidelineMiddle,
      @NonNull ImageView ivLoading, @NonNull ImageView ivPlayButton,
      @NonNull FrameLayout layoutTimeChange, @NonNull View leftShader,
      @NonNull LayoutMapProgressCardV3NoPermissionBinding noPermission,
      @NonNull RCConstraintLayout rcContent, @NonNull RoundCornerImageView rightShader,
      @NonNull HorizontalScrollView scrollView, @NonNull TempMapIndicator tempIndicator,
      @NonNull TextView tvFail1, @NonNull TextView tvFail2, @NonNull TextView tvGlowProbTitle,
      @NonNull TextView tvGlowProbValue, @NonNull TextView tvGlowQualTitle,
      @NonNull TextView tvGlowQualValue, @NonNull TextView tvGlowTime,
      @NonNull View viewPointer) {
    // Fields are final and set once, so a binding never changes which views it points to.
    this.rootView = rootView;
    this.btnProb = btnProb;
    this.btnQual = btnQual;
    this.clGlowLayout = clGlowLayout;
    this.errorLayout = errorLayout;
    this.flAqiContent = flAqiContent;
    this.flLoading = flLoading;
    this.glowProbProgress = glowProbProgress;
    this.glowQualProgress = glowQualProgress;
    this.guidelineMiddle = guidelineMiddle;
    this.ivLoading = ivLoading;
    this.ivPlayButton = ivPlayButton;
    this.layoutTimeChange = layoutTimeChange;
    this.leftShader = leftShader;
    this.noPermission = noPermission;
    this.rcContent = rcContent;
    this.rightShader = rightShader;
    this.scrollView = scrollView;
    this.tempIndicator = tempIndicator;
    this.tvFail1 = tvFail1;
    this.tvFail2 = tvFail2;
    this.tvGlowProbTitle = tvGlowProbTitle;
    this.tvGlowProbValue = tvGlowProbValue;
    this.tvGlowQualTitle = tvGlowQualTitle;
    this.tvGlowQualValue = tvGlowQualValue;
    this.tvGlowTime = tvGlowTime;
    this.viewPointer = viewPointer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent the layout was inflated into, not a view from this layout.
    return rootView;
  }

  @NonNull
  public static LayoutMapProgressCardV3DetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time and the inflated views must
    // have a parent to join.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; bind therefore searches
    // parent, and getRoot later returns that same parent.
    inflater.inflate(R.layout.layout_map_progress_card_v3_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMapProgressCardV3DetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup means a break carries the ID of the view that failed, for
      // example R.id.btnQual when btnProb is found but btnQual is not.
      id = R.id.btnProb;
      // findChildViewById returns a View subtype inferred from the variable, so a view with this
      // ID but a different class fails here with ClassCastException rather than a null result.
      TextView btnProb = ViewBindings.findChildViewById(rootView, id);
      if (btnProb == null) {
        break missingId;
      }

      id = R.id.btnQual;
      TextView btnQual = ViewBindings.findChildViewById(rootView, id);
      if (btnQual == null) {
        break missingId;
      }

      // The lookup order only decides which missing ID is reported when several are absent; it has
      // no other effect.
      id = R.id.clGlowLayout;
      ConstraintLayout clGlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (clGlowLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      RCConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.flAqiContent;
      FrameLayout flAqiContent = ViewBindings.findChildViewById(rootView, id);
      if (flAqiContent == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.glowProbProgress;
      CustomProgressBar glowProbProgress = ViewBindings.findChildViewById(rootView, id);
      if (glowProbProgress == null) {
        break missingId;
      }

      id = R.id.glowQualProgress;
      CustomProgressBar glowQualProgress = ViewBindings.findChildViewById(rootView, id);
      if (glowQualProgress == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPlayButton;
      ImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.layoutTimeChange;
      FrameLayout layoutTimeChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeChange == null) {
        break missingId;
      }

      id = R.id.leftShader;
      // leftShader is typed as a plain View, so any view class with this ID is accepted.
      View leftShader = ViewBindings.findChildViewById(rootView, id);
      if (leftShader == null) {
        break missingId;
      }

      id = R.id.noPermission;
      // Found as a plain View first so that the nested binding can apply its own type check and
      // child lookups.
      View noPermission = ViewBindings.findChildViewById(rootView, id);
      if (noPermission == null) {
        break missingId;
      }
      // The nested bind casts this view to RCConstraintLayout and throws its own
      // NullPointerException if ivSVipLock or tvSvipUnlock is missing, so a failure there names
      // the nested child's ID, not noPermission.
      LayoutMapProgressCardV3NoPermissionBinding binding_noPermission = LayoutMapProgressCardV3NoPermissionBinding.bind(noPermission);

      id = R.id.rcContent;
      RCConstraintLayout rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.rightShader;
      RoundCornerImageView rightShader = ViewBindings.findChildViewById(rootView, id);
      if (rightShader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tempIndicator;
      TempMapIndicator tempIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tempIndicator == null) {
        break missingId;
      }

      id = R.id.tvFail1;
      TextView tvFail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFail1 == null) {
        break missingId;
      }

      id = R.id.tvFail2;
      TextView tvFail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFail2 == null) {
        break missingId;
      }

      id = R.id.tvGlowProbTitle;
      TextView tvGlowProbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGlowProbTitle == null) {
        break missingId;
      }

      id = R.id.tvGlowProbValue;
      TextView tvGlowProbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGlowProbValue == null) {
        break missingId;
      }

      id = R.id.tvGlowQualTitle;
      TextView tvGlowQualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGlowQualTitle == null) {
        break missingId;
      }

      id = R.id.tvGlowQualValue;
      TextView tvGlowQualValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGlowQualValue == null) {
        break missingId;
      }

      id = R.id.tvGlowTime;
      TextView tvGlowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGlowTime == null) {
        break missingId;
      }

      id = R.id.viewPointer;
      // viewPointer is the last check; reaching the return below means all 26 lookups succeeded.
      View viewPointer = ViewBindings.findChildViewById(rootView, id);
      if (viewPointer == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw noPermission view, into the constructor.
      return new LayoutMapProgressCardV3DetailBinding(rootView, btnProb, btnQual, clGlowLayout,
          errorLayout, flAqiContent, flLoading, glowProbProgress, glowQualProgress, guidelineMiddle,
          ivLoading, ivPlayButton, layoutTimeChange, leftShader, binding_noPermission, rcContent,
          rightShader, scrollView, tempIndicator, tvFail1, tvFail2, tvGlowProbTitle,
          tvGlowProbValue, tvGlowQualTitle, tvGlowQualValue, tvGlowTime, viewPointer);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
