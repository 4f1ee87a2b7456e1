/*
 * Collects typed references to every required view of the dialog_old_user_guide layout, including
 * a Lottie animation view and a nested content ConstraintLayout, so callers can fill and animate
 * the dialog through fields. inflate builds the view tree and passes its root to bind. bind
 * resolves each child id in a fixed order and passes the results, with the root, to the private
 * constructor. The lookup order matters for error reporting, because the first id that resolves to
 * null is the one named in the NullPointerException that bind throws. The root must be a
 * ConstraintLayout, because bind casts it when constructing the instance.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

/**
 * Every field is final and non-null once bind returns, so callers need no null checks on these
 * views.
 */
public final class DialogOldUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View rather than ImageView, so the element with id ivClose may be any view
   * class and only the View API is available through this field.
   */
  @NonNull
  public final View ivClose;

  @NonNull
  public final ImageView ivCloudy1;

  @NonNull
  public final ImageView ivCloudy2;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivContent1;

  @NonNull
  public final ImageView ivDayText;

  @NonNull
  public final ImageView ivFreeText;

  @NonNull
  public final ImageView ivGiftTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMid;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSkyCon1;

  @NonNull
  public final ImageView ivSkyCon2;

  @NonNull
  public final ImageView ivSkyCon3;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  @NonNull
  public final ImageView ivTag3;

  @NonNull
  public final ImageView ivWave1;

  @NonNull
  public final ImageView ivWave2;

  /**
   * A ConstraintLayout found below the root by id, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Lottie's animation view; bind requires it like any other child, so a layout without the lottie
   * id cannot be bound.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvBuyButton;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSkyConDes1;

  @NonNull
  public final TextView tvSkyConDes2;

  @NonNull
  public final TextView tvSkyConDes3;

  /**
   * Parameters arrive in the same order bind passes them, and each is stored unchanged in the
   * field of the same name.
   */
  private DialogOldUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View ivClose,
      @NonNull ImageView ivCloudy1, @NonNull ImageView ivCloudy2, @NonNull ImageView ivContent,
      @NonNull ImageView ivContent1, @NonNull ImageView ivDayText, @NonNull ImageView ivFreeText,
      @NonNull ImageView ivGiftTitle, @NonNull ImageView ivLeft, @NonNull ImageView ivMid,
      @NonNull ImageView ivRight, @NonNull ImageView ivSkyCon1, @NonNull ImageView ivSkyCon2,
      @NonNull ImageView ivSkyCon3, @NonNull ImageView ivTag1, @NonNull ImageView ivTag2,
      @NonNull ImageView ivTag3, @NonNull ImageView ivWave1, @NonNull ImageView ivWave2,
      @NonNull ConstraintLayout layoutContent, @NonNull LottieAnimationView lottie,
      @NonNull TextView tvBuyButton, @NonNull TextView tvDay, @NonNull TextView tvDes,
      @NonNull TextView tvSkyConDes1, @NonNull TextView tvSkyConDes2,
      @NonNull TextView tvSkyConDes3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCloudy1 = ivCloudy1;
    this.ivCloudy2 = ivCloudy2;
    this.ivContent = ivContent;
    this.ivContent1 = ivContent1;
    this.ivDayText = ivDayText;
    this.ivFreeText = ivFreeText;
    this.ivGiftTitle = ivGiftTitle;
    this.ivLeft = ivLeft;
    this.ivMid = ivMid;
    this.ivRight = ivRight;
    this.ivSkyCon1 = ivSkyCon1;
    this.ivSkyCon2 = ivSkyCon2;
    this.ivSkyCon3 = ivSkyCon3;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.ivTag3 = ivTag3;
    this.ivWave1 = ivWave1;
    this.ivWave2 = ivWave2;
    this.layoutContent = layoutContent;
    this.lottie = lottie;
    this.tvBuyButton = tvBuyButton;
    this.tvDay = tvDay;
    this.tvDes = tvDes;
    this.tvSkyConDes1 = tvSkyConDes1;
    this.tvSkyConDes2 = tvSkyConDes2;
    this.tvSkyConDes3 = tvSkyConDes3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps inflate returning this layout's root instead of the
    // parent, which bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_old_user_guide, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent has to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldUserGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records the id before searching, so a break leaves id pointing at the missing
    // view. For example, if all views through ivTag2 are found but ivTag3 is not, the block exits
    // with id equal to R.id.ivTag3 and the message names it.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById looks among the root's descendants rather than at the root itself; this
      // result only has to be a View.
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloudy1;
      // From here on, each result is cast to the variable's declared type on assignment, so a view
      // with the right id but a different class throws ClassCastException instead of reaching the
      // null check.
      ImageView ivCloudy1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudy1 == null) {
        break missingId;
      }

      id = R.id.ivCloudy2;
      ImageView ivCloudy2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudy2 == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivContent1;
      ImageView ivContent1 = ViewBindings.findChildViewById(rootView, id);
      if (ivContent1 == null) {
        break missingId;
      }

      id = R.id.ivDayText;
      ImageView ivDayText = ViewBindings.findChildViewById(rootView, id);
      if (ivDayText == null) {
        break missingId;
      }

      id = R.id.ivFreeText;
      ImageView ivFreeText = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeText == null) {
        break missingId;
      }

      id = R.id.ivGiftTitle;
      ImageView ivGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftTitle == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMid;
      ImageView ivMid = ViewBindings.findChildViewById(rootView, id);
      if (ivMid == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivSkyCon1;
      ImageView ivSkyCon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon1 == null) {
        break missingId;
      }

      id = R.id.ivSkyCon2;
      ImageView ivSkyCon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon2 == null) {
        break missingId;
      }

      id = R.id.ivSkyCon3;
      ImageView ivSkyCon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon3 == null) {
        break missingId;
      }

      id = R.id.ivTag1;
      ImageView ivTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag1 == null) {
        break missingId;
      }

      id = R.id.ivTag2;
      ImageView ivTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag2 == null) {
        break missingId;
      }

      id = R.id.ivTag3;
      ImageView ivTag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTag3 == null) {
        break missingId;
      }

      id = R.id.ivWave1;
      ImageView ivWave1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave1 == null) {
        break missingId;
      }

      id = R.id.ivWave2;
      ImageView ivWave2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWave2 == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The view with id lottie must be a LottieAnimationView or a subclass for this assignment to
      // succeed.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tvBuyButton;
      TextView tvBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyButton == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvSkyConDes1;
      TextView tvSkyConDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyConDes1 == null) {
        break missingId;
      }

      id = R.id.tvSkyConDes2;
      TextView tvSkyConDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyConDes2 == null) {
        break missingId;
      }

      id = R.id.tvSkyConDes3;
      TextView tvSkyConDes3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyConDes3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed, so a root
      // of another type fails with ClassCastException rather than the missing-view error.
      return new DialogOldUserGuideBinding((ConstraintLayout) rootView, ivClose, ivCloudy1,
          ivCloudy2, ivContent, ivContent1, ivDayText, ivFreeText, ivGiftTitle, ivLeft, ivMid,
          ivRight, ivSkyCon1, ivSkyCon2, ivSkyCon3, ivTag1, ivTag2, ivTag3, ivWave1, ivWave2,
          layoutContent, lottie, tvBuyButton, tvDay, tvDes, tvSkyConDes1, tvSkyConDes2,
          tvSkyConDes3);
    }
    // getResourceName turns the numeric id held in id into its resource name for the message; this
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
