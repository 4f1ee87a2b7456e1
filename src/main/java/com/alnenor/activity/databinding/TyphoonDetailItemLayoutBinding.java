/*
 * Binds typhoon_detail_item_layout: a ConstraintLayout root and 31 child views. These include a
 * CardView, six RCConstraintLayouts, a nested ConstraintLayout, thirteen TextViews and eight views
 * typed only as View. Both inflate overloads end in bind, which resolves each child by ID in
 * declaration order and builds the binding through the private constructor only if all 31 are
 * present. The missing-view path turns the failing ID into its resource name and throws, so a
 * partially filled binding is never returned and callers can use every public field without null
 * checks.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

/**
 * Binds typhoon_detail_item_layout, one point row of the typhoon timeline (TyphoonDetailItemPresenter).
 */
public final class TyphoonDetailItemLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a different top element in the layout throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once by the constructor, and each points at a view
   * found under rootView.
   */
  @NonNull
  public final CardView cardContent;

  /**
   * dotLine and line, like the view-prefixed fields below, are typed as View, so only View methods
   * are available on them without a cast.
   */
  @NonNull
  public final View dotLine;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final RCConstraintLayout rcDirection;

  @NonNull
  public final RCConstraintLayout rcSpeedLevel;

  @NonNull
  public final RCConstraintLayout rcTyphoonLiveStatus;

  @NonNull
  public final RCConstraintLayout rcTyphoonPower;

  @NonNull
  public final RCConstraintLayout rcTyphoonStatus;

  @NonNull
  public final RCConstraintLayout rccContent;

  @NonNull
  public final TextView tvCenterPressure;

  @NonNull
  public final TextView tvCenterPressureTitle;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDirectionSpeed;

  @NonNull
  public final TextView tvDirectionTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedLevel;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTyphoonLiveStatus;

  @NonNull
  public final TextView tvTyphoonPower;

  @NonNull
  public final TextView tvTyphoonStatus;

  @NonNull
  public final TextView tyTyphoonTime;

  /**
   * A nested ConstraintLayout found by its own ID; it is a separate view from rootView even though
   * both share the type.
   */
  @NonNull
  public final ConstraintLayout typhoonTopInfo;

  @NonNull
  public final View viewBacTag;

  @NonNull
  public final View viewSpeedLevelBac;

  @NonNull
  public final View viewTitleBac;

  @NonNull
  public final View viewTyphoonLiveStatus;

  @NonNull
  public final View viewTyphoonPower;

  @NonNull
  public final View viewTyphoonStatus;

  /**
   * Private, with 32 parameters in a fixed order, and bind's single call is the only place that
   * supplies them. A new view therefore needs a field, a parameter here, an assignment and a
   * lookup in bind.
   */
  private TyphoonDetailItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardContent, @NonNull View dotLine, @NonNull View line, @NonNull LinearLayout llContent, @NonNull LinearLayout llTopInfo, @NonNull RCConstraintLayout rcDirection, @NonNull RCConstraintLayout rcSpeedLevel, @NonNull RCConstraintLayout rcTyphoonLiveStatus, @NonNull RCConstraintLayout rcTyphoonPower, @NonNull RCConstraintLayout rcTyphoonStatus, @NonNull RCConstraintLayout rccContent, @NonNull TextView tvCenterPressure, @NonNull TextView tvCenterPressureTitle, @NonNull TextView tvDirection, @NonNull TextView tvDirectionSpeed, @NonNull TextView tvDirectionTitle, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedLevel, @NonNull TextView tvSpeedTitle, @NonNull TextView tvTag, @NonNull TextView tvTyphoonLiveStatus, @NonNull TextView tvTyphoonPower, @NonNull TextView tvTyphoonStatus, @NonNull TextView tyTyphoonTime, @NonNull ConstraintLayout typhoonTopInfo, @NonNull View viewBacTag, @NonNull View viewSpeedLevelBac, @NonNull View viewTitleBac, @NonNull View viewTyphoonLiveStatus, @NonNull View viewTyphoonPower, @NonNull View viewTyphoonStatus) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.dotLine = dotLine;
    this.line = line;
    this.llContent = llContent;
    this.llTopInfo = llTopInfo;
    this.rcDirection = rcDirection;
    this.rcSpeedLevel = rcSpeedLevel;
    this.rcTyphoonLiveStatus = rcTyphoonLiveStatus;
    this.rcTyphoonPower = rcTyphoonPower;
    this.rcTyphoonStatus = rcTyphoonStatus;
    this.rccContent = rccContent;
    this.tvCenterPressure = tvCenterPressure;
    this.tvCenterPressureTitle = tvCenterPressureTitle;
    this.tvDirection = tvDirection;
    this.tvDirectionSpeed = tvDirectionSpeed;
    this.tvDirectionTitle = tvDirectionTitle;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLevel = tvSpeedLevel;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvTag = tvTag;
    this.tvTyphoonLiveStatus = tvTyphoonLiveStatus;
    this.tvTyphoonPower = tvTyphoonPower;
    this.tvTyphoonStatus = tvTyphoonStatus;
    this.tyTyphoonTime = tyTyphoonTime;
    this.typhoonTopInfo = typhoonTopInfo;
    this.viewBacTag = viewBacTag;
    this.viewSpeedLevelBac = viewSpeedLevelBac;
    this.viewTitleBac = viewTitleBac;
    this.viewTyphoonLiveStatus = viewTyphoonLiveStatus;
    this.viewTyphoonPower = viewTyphoonPower;
    this.viewTyphoonStatus = viewTyphoonStatus;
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
  public static TyphoonDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyphoonDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent. With true it would
    // return parent, and bind would then search and cast the wrong view. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.typhoon_detail_item_layout, parent, false);
    if (attachToParent) {
      // Runs after inflation, so the added view already carries layout params derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyphoonDetailItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource ID.
    int id;
    // All 31 lookups sit inside this labeled block and share one failure exit. Reaching the
    // block's end without a break is the only way to the constructor.
    missingId: {
      id = R.id.cardContent;
      // Assigning the generic result to a CardView local inserts a cast. A view with this ID of
      // another class throws ClassCastException rather than breaking to the error path.
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.dotLine;
      View dotLine = ViewBindings.findChildViewById(rootView, id);
      if (dotLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTopInfo;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.rcDirection;
      RCConstraintLayout rcDirection = ViewBindings.findChildViewById(rootView, id);
      if (rcDirection == null) {
        break missingId;
      }

      id = R.id.rcSpeedLevel;
      RCConstraintLayout rcSpeedLevel = ViewBindings.findChildViewById(rootView, id);
      if (rcSpeedLevel == null) {
        break missingId;
      }

      // Each call searches from rootView again, so a missing late ID such as viewTyphoonStatus is
      // found only after the thirty earlier searches.
      id = R.id.rcTyphoonLiveStatus;
      RCConstraintLayout rcTyphoonLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcTyphoonLiveStatus == null) {
        break missingId;
      }

      id = R.id.rcTyphoonPower;
      RCConstraintLayout rcTyphoonPower = ViewBindings.findChildViewById(rootView, id);
      if (rcTyphoonPower == null) {
        break missingId;
      }

      id = R.id.rcTyphoonStatus;
      RCConstraintLayout rcTyphoonStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcTyphoonStatus == null) {
        break missingId;
      }

      // rccContent is a sixth RCConstraintLayout lookup, separate from the five rc-prefixed ones
      // above; each is matched only by its own ID.
      id = R.id.rccContent;
      RCConstraintLayout rccContent = ViewBindings.findChildViewById(rootView, id);
      if (rccContent == null) {
        break missingId;
      }

      id = R.id.tvCenterPressure;
      TextView tvCenterPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPressure == null) {
        break missingId;
      }

      id = R.id.tvCenterPressureTitle;
      TextView tvCenterPressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterPressureTitle == null) {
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

      id = R.id.tvDirectionTitle;
      TextView tvDirectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionTitle == null) {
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

      // Order matters here: if tvTag and viewBacTag were both absent, tvTag's lookup runs first,
      // so its name is reported and viewBacTag is never searched.
      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTyphoonLiveStatus;
      TextView tvTyphoonLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvTyphoonPower;
      TextView tvTyphoonPower = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonPower == null) {
        break missingId;
      }

      id = R.id.tvTyphoonStatus;
      TextView tvTyphoonStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonStatus == null) {
        break missingId;
      }

      id = R.id.tyTyphoonTime;
      TextView tyTyphoonTime = ViewBindings.findChildViewById(rootView, id);
      if (tyTyphoonTime == null) {
        break missingId;
      }

      id = R.id.typhoonTopInfo;
      ConstraintLayout typhoonTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (typhoonTopInfo == null) {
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

      id = R.id.viewTitleBac;
      View viewTitleBac = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBac == null) {
        break missingId;
      }

      id = R.id.viewTyphoonLiveStatus;
      View viewTyphoonLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewTyphoonLiveStatus == null) {
        break missingId;
      }

      id = R.id.viewTyphoonPower;
      View viewTyphoonPower = ViewBindings.findChildViewById(rootView, id);
      if (viewTyphoonPower == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, the other 30 views have already been found and are
      // discarded with the thrown exception.
      id = R.id.viewTyphoonStatus;
      View viewTyphoonStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewTyphoonStatus == null) {
        break missingId;
      }

      // Reached only when all 31 locals are non-null. Argument order must match the constructor's
      // parameter order, because several neighbors share a type and a swap would still compile.
      return new TyphoonDetailItemLayoutBinding((ConstraintLayout) rootView, cardContent, dotLine, line, llContent, llTopInfo, rcDirection, rcSpeedLevel, rcTyphoonLiveStatus, rcTyphoonPower, rcTyphoonStatus, rccContent, tvCenterPressure, tvCenterPressureTitle, tvDirection, tvDirectionSpeed, tvDirectionTitle, tvSpeed, tvSpeedLevel, tvSpeedTitle, tvTag, tvTyphoonLiveStatus, tvTyphoonPower, tvTyphoonStatus, tyTyphoonTime, typhoonTopInfo, viewBacTag, viewSpeedLevelBac, viewTitleBac, viewTyphoonLiveStatus, viewTyphoonPower, viewTyphoonStatus);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a
    // package:type/entry string, and concat appends that string to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
