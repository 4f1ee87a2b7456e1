/*
 * Binds the layout fragment_unit_setting into eighteen typed view fields, none of which is a
 * nested binding. Both inflate overloads inflate without attaching, optionally add the root to a
 * parent, and call bind. bind looks up each id in a fixed order inside a labeled block. The first
 * lookup that returns null breaks out, and bind then throws with that id's resource name, so an
 * instance exists only when every view was found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.title.CommonTitleBar;

public final class FragmentUnitSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot, and always a ConstraintLayout because bind casts to that type before
   * constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flKph;

  @NonNull
  public final FrameLayout flMph;

  @NonNull
  public final ImageView kphCheck;

  @NonNull
  public final ImageView mphCheck;

  /**
   * Typed as ToggleButton, so if the layout declares another view class under this id, bind fails
   * with a ClassCastException at the lookup instead of reporting a missing view.
   */
  @NonNull
  public final ToggleButton tempButton;

  @NonNull
  public final FrameLayout tempCommon;

  @NonNull
  public final ImageView tempCommonChecked;

  /**
   * Like the other RCConstraintLayout fields, this holds the custom layout class itself, and a
   * lookup that finds a different class fails on assignment.
   */
  @NonNull
  public final RCConstraintLayout tempContent;

  @NonNull
  public final RCConstraintLayout tempPointContent;

  @NonNull
  public final FrameLayout tempUk;

  @NonNull
  public final ImageView tempUkChecked;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvPointDes;

  @NonNull
  public final RCConstraintLayout windContent;

  @NonNull
  public final FrameLayout windMeters;

  @NonNull
  public final ImageView windMetersCheck;

  /**
   * Private, so the only way to get an instance is through bind, which passes all eighteen views
   * already checked for null.
   */
  private FragmentUnitSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flKph, @NonNull FrameLayout flMph, @NonNull ImageView kphCheck,
      @NonNull ImageView mphCheck, @NonNull ToggleButton tempButton,
      @NonNull FrameLayout tempCommon, @NonNull ImageView tempCommonChecked,
      @NonNull RCConstraintLayout tempContent, @NonNull RCConstraintLayout tempPointContent,
      @NonNull FrameLayout tempUk, @NonNull ImageView tempUkChecked, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull CommonTitleBar titleBar, @NonNull TextView tvPointDes,
      @NonNull RCConstraintLayout windContent, @NonNull FrameLayout windMeters,
      @NonNull ImageView windMetersCheck) {
    this.rootView = rootView;
    this.flKph = flKph;
    this.flMph = flMph;
    this.kphCheck = kphCheck;
    this.mphCheck = mphCheck;
    this.tempButton = tempButton;
    this.tempCommon = tempCommon;
    this.tempCommonChecked = tempCommonChecked;
    this.tempContent = tempContent;
    this.tempPointContent = tempPointContent;
    this.tempUk = tempUk;
    this.tempUkChecked = tempUkChecked;
    this.title1 = title1;
    this.title2 = title2;
    this.titleBar = titleBar;
    this.tvPointDes = tvPointDes;
    this.windContent = windContent;
    this.windMeters = windMeters;
    this.windMetersCheck = windMetersCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, not a new or copied view.
    return rootView;
  }

  @NonNull
  public static FragmentUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here with addView rather than by the inflater, so a null parent
    // combined with true fails at addView. A non-null parent is still passed so the root gets
    // matching layout params.
    View root = inflater.inflate(R.layout.fragment_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so every lookup searches that new tree.
    return bind(root);
  }

  @NonNull
  public static FragmentUnitSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eighteen lookups run in a fixed order, each setting id first. For example, if flKph through
    // tempButton are found but tempCommon is missing, the break leaves id equal to
    // R.id.tempCommon, and the later lookups never run.
    missingId: {
      id = R.id.flKph;
      FrameLayout flKph = ViewBindings.findChildViewById(rootView, id);
      if (flKph == null) {
        break missingId;
      }

      id = R.id.flMph;
      FrameLayout flMph = ViewBindings.findChildViewById(rootView, id);
      if (flMph == null) {
        break missingId;
      }

      id = R.id.kphCheck;
      ImageView kphCheck = ViewBindings.findChildViewById(rootView, id);
      if (kphCheck == null) {
        break missingId;
      }

      id = R.id.mphCheck;
      ImageView mphCheck = ViewBindings.findChildViewById(rootView, id);
      if (mphCheck == null) {
        break missingId;
      }

      id = R.id.tempButton;
      // The lookup result is assigned to ToggleButton; a view of another class under this id fails
      // here with a ClassCastException rather than a missing-view error.
      ToggleButton tempButton = ViewBindings.findChildViewById(rootView, id);
      if (tempButton == null) {
        break missingId;
      }

      id = R.id.tempCommon;
      FrameLayout tempCommon = ViewBindings.findChildViewById(rootView, id);
      if (tempCommon == null) {
        break missingId;
      }

      id = R.id.tempCommonChecked;
      ImageView tempCommonChecked = ViewBindings.findChildViewById(rootView, id);
      if (tempCommonChecked == null) {
        break missingId;
      }

      id = R.id.tempContent;
      RCConstraintLayout tempContent = ViewBindings.findChildViewById(rootView, id);
      if (tempContent == null) {
        break missingId;
      }

      id = R.id.tempPointContent;
      RCConstraintLayout tempPointContent = ViewBindings.findChildViewById(rootView, id);
      if (tempPointContent == null) {
        break missingId;
      }

      id = R.id.tempUk;
      FrameLayout tempUk = ViewBindings.findChildViewById(rootView, id);
      if (tempUk == null) {
        break missingId;
      }

      id = R.id.tempUkChecked;
      ImageView tempUkChecked = ViewBindings.findChildViewById(rootView, id);
      if (tempUkChecked == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The result is typed as CommonTitleBar; as with the other typed lookups, a mismatched class
      // fails on this assignment rather than through the null check.
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPointDes;
      TextView tvPointDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDes == null) {
        break missingId;
      }

      id = R.id.windContent;
      RCConstraintLayout windContent = ViewBindings.findChildViewById(rootView, id);
      if (windContent == null) {
        break missingId;
      }

      id = R.id.windMeters;
      FrameLayout windMeters = ViewBindings.findChildViewById(rootView, id);
      if (windMeters == null) {
        break missingId;
      }

      id = R.id.windMetersCheck;
      ImageView windMetersCheck = ViewBindings.findChildViewById(rootView, id);
      if (windMetersCheck == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found. The root must itself be a
      // ConstraintLayout, or this cast fails even though every child exists.
      return new FragmentUnitSettingBinding((ConstraintLayout) rootView, flKph, flMph, kphCheck,
          mphCheck, tempButton, tempCommon, tempCommonChecked, tempContent, tempPointContent, tempUk,
          tempUkChecked, title1, title2, titleBar, tvPointDes, windContent, windMeters,
          windMetersCheck);
    }
    // Only a break reaches this point. getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception also reaches callers of both inflate overloads, because each of them
    // ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
