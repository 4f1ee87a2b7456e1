/*
 * Gives typed access to the views of the layout_lighten_map_share layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload inflates the layout detached, adds it to
 * a parent only on request, and hands the root to bind. bind can also be called directly on a root
 * inflated elsewhere. It looks up nineteen child views by id in a fixed order and calls the
 * private constructor only once every lookup has succeeded; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutLightenMapShareBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is ConstraintLayout to match the
   * cast bind applies before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLongClick;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clTimesContainer;

  @NonNull
  public final ImageView ivBottomLeft;

  @NonNull
  public final ImageView ivBottomRight;

  @NonNull
  public final ImageView ivLabel;

  /**
   * bind assigns this lookup to a RoundCornerImageView local, so a view of another class under
   * iv_map_screenshot makes bind throw ClassCastException instead of returning a binding.
   */
  @NonNull
  public final RoundCornerImageView ivMapScreenshot;

  @NonNull
  public final ImageView ivMasking;

  @NonNull
  public final ImageView ivRightTop;

  @NonNull
  public final ImageView ivShareFrom;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivTopRight;

  /**
   * Only the view is held here; nothing in this class sets an adapter or layout manager on it, so
   * the code using the binding must.
   */
  @NonNull
  public final RecyclerView rvLightenPlaces;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvLightenMapTitle;

  @NonNull
  public final TextView tvLightenTimes;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so bind is the only way to build one; that is what makes the NonNull fields hold,
   * since bind passes each view only after its null check.
   */
  private LayoutLightenMapShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLongClick, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clTimesContainer, @NonNull ImageView ivBottomLeft,
      @NonNull ImageView ivBottomRight, @NonNull ImageView ivLabel,
      @NonNull RoundCornerImageView ivMapScreenshot, @NonNull ImageView ivMasking,
      @NonNull ImageView ivRightTop, @NonNull ImageView ivShareFrom, @NonNull ImageView ivTopLeft,
      @NonNull ImageView ivTopRight, @NonNull RecyclerView rvLightenPlaces,
      @NonNull ImageView shareQrCode, @NonNull TextView tvLightenMapTitle,
      @NonNull TextView tvLightenTimes, @NonNull TextView tvSlogan, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.clImage = clImage;
    this.clTimesContainer = clTimesContainer;
    this.ivBottomLeft = ivBottomLeft;
    this.ivBottomRight = ivBottomRight;
    this.ivLabel = ivLabel;
    this.ivMapScreenshot = ivMapScreenshot;
    this.ivMasking = ivMasking;
    this.ivRightTop = ivRightTop;
    this.ivShareFrom = ivShareFrom;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.rvLightenPlaces = rvLightenPlaces;
    this.shareQrCode = shareQrCode;
    this.tvLightenMapTitle = tvLightenMapTitle;
    this.tvLightenTimes = tvLightenTimes;
    this.tvSlogan = tvSlogan;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, so whoever
   * later adds the root to a container decides its size.
   */
  @NonNull
  public static LayoutLightenMapShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightenMapShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted: with true, inflate would return the
    // parent rather than the layout root, and bind needs the root itself. The parent is still
    // passed so the root's layout params are built for the parent's type.
    View root = inflater.inflate(R.layout.layout_lighten_map_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent fails here with a
      // NullPointerException before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightenMapShareBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      // Each id is stored before its lookup so that on a break it holds the failing one; e.g. if
      // btn_long_click and cl_image are found but cl_times_container is not, the block ends with
      // id equal to R.id.cl_times_container.
      id = R.id.btn_long_click;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      TextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.cl_image;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cl_times_container;
      ConstraintLayout clTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTimesContainer == null) {
        break missingId;
      }

      id = R.id.iv_bottom_left;
      ImageView ivBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLeft == null) {
        break missingId;
      }

      id = R.id.iv_bottom_right;
      ImageView ivBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomRight == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_map_screenshot;
      RoundCornerImageView ivMapScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_masking;
      ImageView ivMasking = ViewBindings.findChildViewById(rootView, id);
      if (ivMasking == null) {
        break missingId;
      }

      id = R.id.iv_right_top;
      ImageView ivRightTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTop == null) {
        break missingId;
      }

      id = R.id.iv_share_from;
      ImageView ivShareFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFrom == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      ImageView ivTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.rv_lighten_places;
      RecyclerView rvLightenPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvLightenPlaces == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      ImageView shareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_lighten_map_title;
      TextView tvLightenMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightenMapTitle == null) {
        break missingId;
      }

      id = R.id.tv_lighten_times;
      TextView tvLightenTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLightenTimes == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed; if rootView is not a ConstraintLayout it
      // throws ClassCastException here rather than the missing-view exception.
      return new LayoutLightenMapShareBinding((ConstraintLayout) rootView, btnLongClick, clImage,
          clTimesContainer, ivBottomLeft, ivBottomRight, ivLabel, ivMapScreenshot, ivMasking,
          ivRightTop, ivShareFrom, ivTopLeft, ivTopRight, rvLightenPlaces, shareQrCode,
          tvLightenMapTitle, tvLightenTimes, tvSlogan, tvTitle, tvUnit);
    }
    // Reached only through a break; getResourceName returns the qualified package:id/entry form,
    // which the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
