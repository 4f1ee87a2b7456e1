/*
 * Binds the typhoon share layout: a ConstraintLayout root with two nested ConstraintLayouts, two
 * rounded screenshot image views, two plain image views and sixteen text views, all held as public
 * final fields. inflate builds the tree from layout_typhoon_share and hands the root to bind. bind
 * resolves the twenty-two children by id in the order the fields are declared. It constructs the
 * binding only when all are present; the first absent one stops the lookup and becomes a
 * NullPointerException carrying its resource name. Once built, the binding keeps fixed references,
 * so callers can fill the views but cannot replace them.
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
import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutTyphoonShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view under btn_long_click must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView btnLongClick;

  /**
   * This and clTyphoonShareCard are found by searching the whole subtree below rootView, so either
   * may sit nested inside other views rather than directly under the root.
   */
  @NonNull
  public final ConstraintLayout clSpped;

  @NonNull
  public final ConstraintLayout clTyphoonShareCard;

  /**
   * This and ivParticleScreenshotTyphoon are RoundCornerImageView fields; a plain ImageView under
   * their ids makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivMapScreenshotTyphoon;

  @NonNull
  public final RoundCornerImageView ivParticleScreenshotTyphoon;

  @NonNull
  public final ImageView ivShareFrom;

  @NonNull
  public final ImageView shareQrCode;

  /**
   * The binding only holds references; in this class none of the sixteen TextView fields is given
   * text or listeners.
   */
  @NonNull
  public final TextView tvCardTyphoonLabel;

  @NonNull
  public final TextView tvShareTyphoonDesc;

  @NonNull
  public final TextView tvShareTyphoonTitle;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTyphoonLabel;

  @NonNull
  public final TextView tvTyphoonLandingAddress;

  @NonNull
  public final TextView tvTyphoonLandingAddressLabel;

  @NonNull
  public final TextView tvTyphoonName;

  @NonNull
  public final TextView tvTyphoonPressure;

  @NonNull
  public final TextView tvTyphoonPressureLabel;

  @NonNull
  public final TextView tvTyphoonSpeed;

  @NonNull
  public final TextView tvTyphoonSpeedLabel;

  @NonNull
  public final TextView tvTyphoonStrongLevel;

  @NonNull
  public final TextView tvTyphoonTime;

  @NonNull
  public final TextView tvTyphoonTimeLabel;

  private LayoutTyphoonShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLongClick, @NonNull ConstraintLayout clSpped,
      @NonNull ConstraintLayout clTyphoonShareCard,
      @NonNull RoundCornerImageView ivMapScreenshotTyphoon,
      @NonNull RoundCornerImageView ivParticleScreenshotTyphoon, @NonNull ImageView ivShareFrom,
      @NonNull ImageView shareQrCode, @NonNull TextView tvCardTyphoonLabel,
      @NonNull TextView tvShareTyphoonDesc, @NonNull TextView tvShareTyphoonTitle,
      @NonNull TextView tvSlogan, @NonNull TextView tvTyphoonLabel,
      @NonNull TextView tvTyphoonLandingAddress, @NonNull TextView tvTyphoonLandingAddressLabel,
      @NonNull TextView tvTyphoonName, @NonNull TextView tvTyphoonPressure,
      @NonNull TextView tvTyphoonPressureLabel, @NonNull TextView tvTyphoonSpeed,
      @NonNull TextView tvTyphoonSpeedLabel, @NonNull TextView tvTyphoonStrongLevel,
      @NonNull TextView tvTyphoonTime, @NonNull TextView tvTyphoonTimeLabel) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.clSpped = clSpped;
    this.clTyphoonShareCard = clTyphoonShareCard;
    this.ivMapScreenshotTyphoon = ivMapScreenshotTyphoon;
    this.ivParticleScreenshotTyphoon = ivParticleScreenshotTyphoon;
    this.ivShareFrom = ivShareFrom;
    this.shareQrCode = shareQrCode;
    this.tvCardTyphoonLabel = tvCardTyphoonLabel;
    this.tvShareTyphoonDesc = tvShareTyphoonDesc;
    this.tvShareTyphoonTitle = tvShareTyphoonTitle;
    this.tvSlogan = tvSlogan;
    this.tvTyphoonLabel = tvTyphoonLabel;
    this.tvTyphoonLandingAddress = tvTyphoonLandingAddress;
    this.tvTyphoonLandingAddressLabel = tvTyphoonLandingAddressLabel;
    this.tvTyphoonName = tvTyphoonName;
    this.tvTyphoonPressure = tvTyphoonPressure;
    this.tvTyphoonPressureLabel = tvTyphoonPressureLabel;
    this.tvTyphoonSpeed = tvTyphoonSpeed;
    this.tvTyphoonSpeedLabel = tvTyphoonSpeedLabel;
    this.tvTyphoonStrongLevel = tvTyphoonStrongLevel;
    this.tvTyphoonTime = tvTyphoonTime;
    this.tvTyphoonTimeLabel = tvTyphoonTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast; the nested card and clSpped layouts are separate fields,
    // not the root.
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its layout_ attributes; use the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's LayoutParams without
    // adding it. Attaching is then done explicitly, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_typhoon_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a full binding or throws when a required child is absent, so inflate
    // never returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonShareBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in this order, and when several ids are absent only the earliest is reported;
      // each found view stays in a local until the constructor call.
      id = R.id.btn_long_click;
      TextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.cl_spped;
      ConstraintLayout clSpped = ViewBindings.findChildViewById(rootView, id);
      if (clSpped == null) {
        break missingId;
      }

      id = R.id.cl_typhoon_share_card;
      ConstraintLayout clTyphoonShareCard = ViewBindings.findChildViewById(rootView, id);
      if (clTyphoonShareCard == null) {
        break missingId;
      }

      id = R.id.iv_map_screenshot_typhoon;
      // A view of the wrong class here fails with ClassCastException at this assignment, not
      // through the missing-id path below.
      RoundCornerImageView ivMapScreenshotTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapScreenshotTyphoon == null) {
        break missingId;
      }

      id = R.id.iv_particle_screenshot_typhoon;
      RoundCornerImageView ivParticleScreenshotTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (ivParticleScreenshotTyphoon == null) {
        break missingId;
      }

      id = R.id.iv_share_from;
      ImageView ivShareFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFrom == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      ImageView shareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_card_typhoon_label;
      TextView tvCardTyphoonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTyphoonLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_typhoon_desc;
      TextView tvShareTyphoonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTyphoonDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_typhoon_title;
      TextView tvShareTyphoonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTyphoonTitle == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_label;
      TextView tvTyphoonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonLabel == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_landing_address;
      TextView tvTyphoonLandingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonLandingAddress == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_landing_address_label;
      TextView tvTyphoonLandingAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonLandingAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_name;
      TextView tvTyphoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonName == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_pressure;
      TextView tvTyphoonPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonPressure == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_pressure_label;
      TextView tvTyphoonPressureLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonPressureLabel == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_speed;
      TextView tvTyphoonSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonSpeed == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_speed_label;
      TextView tvTyphoonSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_strong_level;
      TextView tvTyphoonStrongLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonStrongLevel == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_time;
      TextView tvTyphoonTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonTime == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_time_label;
      TextView tvTyphoonTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonTimeLabel == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class is reported only after every child has
      // been found.
      return new LayoutTyphoonShareBinding((ConstraintLayout) rootView, btnLongClick, clSpped,
          clTyphoonShareCard, ivMapScreenshotTyphoon, ivParticleScreenshotTyphoon, ivShareFrom,
          shareQrCode, tvCardTyphoonLabel, tvShareTyphoonDesc, tvShareTyphoonTitle, tvSlogan,
          tvTyphoonLabel, tvTyphoonLandingAddress, tvTyphoonLandingAddressLabel, tvTyphoonName,
          tvTyphoonPressure, tvTyphoonPressureLabel, tvTyphoonSpeed, tvTyphoonSpeedLabel,
          tvTyphoonStrongLevel, tvTyphoonTime, tvTyphoonTimeLabel);
    }
    // Example: a layout lacking both tv_slogan and tv_typhoon_time stops at tv_slogan, the
    // eleventh lookup, so the message is the prefix followed by tv_slogan's full resource name,
    // and tv_typhoon_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
