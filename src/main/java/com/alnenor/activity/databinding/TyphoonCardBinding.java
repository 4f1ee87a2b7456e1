/*
 * Binds the typhoon_card layout: a ConstraintLayout root and 22 child views. These are a
 * ViewPager2, two LinearLayouts, four RCConstraintLayouts, eleven TextViews and four views typed
 * only as View. Callers get an instance only through inflate or bind: inflate creates the tree and
 * forwards it, and bind resolves every child by resource ID in a fixed order before calling the
 * private constructor. Any absent child makes bind throw instead of returning a partial binding,
 * so code using the public fields never sees null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

/**
 * Binds the typhoon_card layout of the home typhoon card (TyphoonCard).
 */
public final class TyphoonCardBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so the layout's top element must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final, is assigned once in the constructor, and refers to a view found
   * under rootView.
   */
  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RCConstraintLayout rcDirection;

  @NonNull
  public final RCConstraintLayout rcLaunchDetail;

  @NonNull
  public final RCConstraintLayout rcSpeedLevel;

  @NonNull
  public final RCConstraintLayout rcTyphoonPower;

  /**
   * titleBac, viewBacTag, viewSpeedLevelBac and viewTyphoonPower are typed only as View, so
   * callers get just the View API for them without a cast.
   */
  @NonNull
  public final View titleBac;

  @NonNull
  public final TextView tvCenterPressure;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDirectionSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedLevel;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleTime;

  @NonNull
  public final TextView tvTyphoonPower;

  @NonNull
  public final TextView typhoonName;

  @NonNull
  public final View viewBacTag;

  @NonNull
  public final View viewSpeedLevelBac;

  @NonNull
  public final View viewTyphoonPower;

  /**
   * Private, so bind is the only caller, and bind passes each argument only after checking it is
   * non-null.
   */
  private TyphoonCardBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 banner, @NonNull LinearLayout llClose, @NonNull LinearLayout llShare, @NonNull RCConstraintLayout rcDirection, @NonNull RCConstraintLayout rcLaunchDetail, @NonNull RCConstraintLayout rcSpeedLevel, @NonNull RCConstraintLayout rcTyphoonPower, @NonNull View titleBac, @NonNull TextView tvCenterPressure, @NonNull TextView tvDirection, @NonNull TextView tvDirectionSpeed, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedLevel, @NonNull TextView tvSpeedTitle, @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull TextView tvTitleTime, @NonNull TextView tvTyphoonPower, @NonNull TextView typhoonName, @NonNull View viewBacTag, @NonNull View viewSpeedLevelBac, @NonNull View viewTyphoonPower) {
    this.rootView = rootView;
    this.banner = banner;
    this.llClose = llClose;
    this.llShare = llShare;
    this.rcDirection = rcDirection;
    this.rcLaunchDetail = rcLaunchDetail;
    this.rcSpeedLevel = rcSpeedLevel;
    this.rcTyphoonPower = rcTyphoonPower;
    this.titleBac = titleBac;
    this.tvCenterPressure = tvCenterPressure;
    this.tvDirection = tvDirection;
    this.tvDirectionSpeed = tvDirectionSpeed;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLevel = tvSpeedLevel;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitleTime = tvTitleTime;
    this.tvTyphoonPower = tvTyphoonPower;
    this.typhoonName = typhoonName;
    this.viewBacTag = viewBacTag;
    this.viewSpeedLevelBac = viewSpeedLevelBac;
    this.viewTyphoonPower = viewTyphoonPower;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get layout methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyphoonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the root
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyphoonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // parent; bind needs that root to cast and search. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.typhoon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyphoonCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.banner;
      // The typed local forces a cast of the generic result. A view with this ID that is not a
      // ViewPager2 throws ClassCastException here instead of reaching the constructor.
      ViewPager2 banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The lookup order follows the field declaration order, and that order decides which ID is
      // reported when several are missing. If both llShare and tvTag are absent, only llShare is
      // reported because its lookup runs first.
      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rcDirection;
      RCConstraintLayout rcDirection = ViewBindings.findChildViewById(rootView, id);
      if (rcDirection == null) {
        break missingId;
      }

      id = R.id.rcLaunchDetail;
      RCConstraintLayout rcLaunchDetail = ViewBindings.findChildViewById(rootView, id);
      if (rcLaunchDetail == null) {
        break missingId;
      }

      id = R.id.rcSpeedLevel;
      RCConstraintLayout rcSpeedLevel = ViewBindings.findChildViewById(rootView, id);
      if (rcSpeedLevel == null) {
        break missingId;
      }

      id = R.id.rcTyphoonPower;
      RCConstraintLayout rcTyphoonPower = ViewBindings.findChildViewById(rootView, id);
      if (rcTyphoonPower == null) {
        break missingId;
      }

      // Lookups typed as plain View cannot fail on type; they fail only when no view carries the
      // ID.
      id = R.id.titleBac;
      View titleBac = ViewBindings.findChildViewById(rootView, id);
      if (titleBac == null) {
        break missingId;
      }

      id = R.id.tvCenterPressure;
      TextView tvCenterPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPressure == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvDirectionSpeed;
      TextView tvDirectionSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedLevel;
      TextView tvSpeedLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLevel == null) {
        break missingId;
      }

      id = R.id.tvSpeedTitle;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitleTime;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      id = R.id.tvTyphoonPower;
      TextView tvTyphoonPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonPower == null) {
        break missingId;
      }

      id = R.id.typhoonName;
      TextView typhoonName = ViewBindings.findChildViewById(rootView, id);
      if (typhoonName == null) {
        break missingId;
      }

      id = R.id.viewBacTag;
      View viewBacTag = ViewBindings.findChildViewById(rootView, id);
      if (viewBacTag == null) {
        break missingId;
      }

      id = R.id.viewSpeedLevelBac;
      View viewSpeedLevelBac = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeedLevelBac == null) {
        break missingId;
      }

      id = R.id.viewTyphoonPower;
      View viewTyphoonPower = ViewBindings.findChildViewById(rootView, id);
      if (viewTyphoonPower == null) {
        break missingId;
      }

      // Runs only after all 22 lookups succeed. Arguments are passed in the constructor's
      // parameter order, so adding a view means updating the field, this call and the constructor
      // together.
      return new TyphoonCardBinding((ConstraintLayout) rootView, banner, llClose, llShare, rcDirection, rcLaunchDetail, rcSpeedLevel, rcTyphoonPower, titleBac, tvCenterPressure, tvDirection, tvDirectionSpeed, tvSpeed, tvSpeedLevel, tvSpeedTitle, tvTag, tvTime, tvTitleTime, tvTyphoonPower, typhoonName, viewBacTag, viewSpeedLevelBac, viewTyphoonPower);
    }
    // getResourceName maps the saved ID to a package:type/entry string; in the llShare example the
    // message ends in the llShare entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
