/*
 * Binds the views of the tide card layout to typed final fields, so callers reach them without
 * doing their own id lookups. A caller either uses inflate, which builds R.layout.layout_tide_card
 * and hands the new root to bind, or calls bind on a view already inflated from that layout. bind
 * resolves every id in a fixed order and wraps three included sub-layouts in their own binding
 * classes. It then either returns a binding with every field set or throws, naming the first id it
 * could not find, so no field of a returned instance is null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.tide.view.WeekTideWaveView;

/**
 * Immutable once built: every field is final and is set exactly once by the private constructor,
 * and within this class only bind calls that constructor.
 */
public final class LayoutTideCardBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts it to ConstraintLayout, so the top-level
   * element of the layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clTideCard;

  /**
   * This field and the other Group fields are ConstraintLayout Groups: setting a Group's
   * visibility applies it to every view the Group references in the layout.
   */
  @NonNull
  public final Group groupLocation;

  @NonNull
  public final Group groupTemp;

  @NonNull
  public final Group groupTideHeight;

  @NonNull
  public final Group groupUv;

  @NonNull
  public final Group groupWeather;

  /**
   * A nested binding rather than a plain view. bind wraps the view found under this id with
   * LayoutTideCardTitleBinding.bind, so its children are reached through this object, for example
   * ilTitle.tvTitle.
   */
  @NonNull
  public final LayoutTideCardTitleBinding ilTitle;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivTouchSkyCon;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout fields around it, so the element under this
   * id must be a ConstraintLayout or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout llTouch;

  @NonNull
  public final LinearLayout llUv;

  @NonNull
  public final LinearLayout llValueIndex;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RecyclerView recyclerTideInfo;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSeeStatus;

  @NonNull
  public final TextView tvSeeStatusV2;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTideHeight;

  @NonNull
  public final TextView tvTideHeightTitle;

  @NonNull
  public final TextView tvTideHeightTitleV2;

  @NonNull
  public final TextView tvTideHeightV2;

  @NonNull
  public final TextView tvTideStatusTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTouch;

  @NonNull
  public final TextView tvTouchTemp;

  /**
   * A nested LayoutItemTideTimeBinding, not a TextView. bind wraps the plain view found under this
   * id with that class's bind.
   */
  @NonNull
  public final LayoutItemTideTimeBinding tvTouchTideEvent;

  @NonNull
  public final TextView tvTouchTitle2;

  @NonNull
  public final TextView tvUv;

  @NonNull
  public final TextView tvUvTitle;

  @NonNull
  public final TextView tvUvValue;

  @NonNull
  public final TextView tvWeather;

  /**
   * Also a nested binding (ViewDividerBinding), whereas the divider fields that follow are plain
   * Views.
   */
  @NonNull
  public final ViewDividerBinding viewDivider;

  @NonNull
  public final View viewDividerUv;

  @NonNull
  public final View viewDividerWeather;

  @NonNull
  public final View viewLeftDivider;

  @NonNull
  public final View viewTempDivider;

  @NonNull
  public final View viewTimeDivider;

  /**
   * A project view type. The generic lookup result is assigned straight to this type, so a layout
   * element of any other class under this id fails with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final WeekTideWaveView weekTideWaveView;

  /**
   * Private, so an instance exists only after bind has found every argument non-null. The
   * parameters follow the same order as the fields.
   */
  private LayoutTideCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendar, @NonNull ConstraintLayout clTideCard,
      @NonNull Group groupLocation, @NonNull Group groupTemp, @NonNull Group groupTideHeight,
      @NonNull Group groupUv, @NonNull Group groupWeather,
      @NonNull LayoutTideCardTitleBinding ilTitle, @NonNull ImageView ivLocation,
      @NonNull ImageView ivTouchSkyCon, @NonNull LinearLayout llTemp, @NonNull LinearLayout llTime,
      @NonNull ConstraintLayout llTouch, @NonNull LinearLayout llUv,
      @NonNull LinearLayout llValueIndex, @NonNull LinearLayout llWeather,
      @NonNull RecyclerView recyclerTideInfo, @NonNull Group titleGroup,
      @NonNull TextView tvLocation, @NonNull TextView tvSeeStatus, @NonNull TextView tvSeeStatusV2,
      @NonNull TextView tvTemp, @NonNull TextView tvTideHeight,
      @NonNull TextView tvTideHeightTitle, @NonNull TextView tvTideHeightTitleV2,
      @NonNull TextView tvTideHeightV2, @NonNull TextView tvTideStatusTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTouch, @NonNull TextView tvTouchTemp,
      @NonNull LayoutItemTideTimeBinding tvTouchTideEvent, @NonNull TextView tvTouchTitle2,
      @NonNull TextView tvUv, @NonNull TextView tvUvTitle, @NonNull TextView tvUvValue,
      @NonNull TextView tvWeather, @NonNull ViewDividerBinding viewDivider,
      @NonNull View viewDividerUv, @NonNull View viewDividerWeather, @NonNull View viewLeftDivider,
      @NonNull View viewTempDivider, @NonNull View viewTimeDivider,
      @NonNull WeekTideWaveView weekTideWaveView) {
    this.rootView = rootView;
    this.clCalendar = clCalendar;
    this.clTideCard = clTideCard;
    this.groupLocation = groupLocation;
    this.groupTemp = groupTemp;
    this.groupTideHeight = groupTideHeight;
    this.groupUv = groupUv;
    this.groupWeather = groupWeather;
    this.ilTitle = ilTitle;
    this.ivLocation = ivLocation;
    this.ivTouchSkyCon = ivTouchSkyCon;
    this.llTemp = llTemp;
    this.llTime = llTime;
    this.llTouch = llTouch;
    this.llUv = llUv;
    this.llValueIndex = llValueIndex;
    this.llWeather = llWeather;
    this.recyclerTideInfo = recyclerTideInfo;
    this.titleGroup = titleGroup;
    this.tvLocation = tvLocation;
    this.tvSeeStatus = tvSeeStatus;
    this.tvSeeStatusV2 = tvSeeStatusV2;
    this.tvTemp = tvTemp;
    this.tvTideHeight = tvTideHeight;
    this.tvTideHeightTitle = tvTideHeightTitle;
    this.tvTideHeightTitleV2 = tvTideHeightTitleV2;
    this.tvTideHeightV2 = tvTideHeightV2;
    this.tvTideStatusTitle = tvTideStatusTitle;
    this.tvTime = tvTime;
    this.tvTouch = tvTouch;
    this.tvTouchTemp = tvTouchTemp;
    this.tvTouchTideEvent = tvTouchTideEvent;
    this.tvTouchTitle2 = tvTouchTitle2;
    this.tvUv = tvUv;
    this.tvUvTitle = tvUvTitle;
    this.tvUvValue = tvUvValue;
    this.tvWeather = tvWeather;
    this.viewDivider = viewDivider;
    this.viewDividerUv = viewDividerUv;
    this.viewDividerWeather = viewDividerWeather;
    this.viewLeftDivider = viewLeftDivider;
    this.viewTempDivider = viewTempDivider;
    this.viewTimeDivider = viewTimeDivider;
    this.weekTideWaveView = weekTideWaveView;
  }

  /**
   * Returns the same view that bind was given, already narrowed to ConstraintLayout by the cast in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until a caller adds it somewhere.
   */
  @NonNull
  public static LayoutTideCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without letting the inflater attach, then adds the root by hand only
   * when attachToParent is true. A null parent is allowed only with attachToParent false;
   * otherwise parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutTideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_tide_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in the order below and returns a binding only if all
   * of them are found. Each view's type comes from the variable it is assigned to, so an element
   * of the wrong class fails with ClassCastException rather than producing null.
   */
  @NonNull
  public static LayoutTideCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labelled block: any break skips the return at the end of the block and falls through to the
    // throw below, with id still holding the lookup that failed. For example, if tvTemp and tvTime
    // are both absent, the break happens at tvTemp, so the message names tvTemp and tvTime is
    // never looked up.
    missingId: {
      id = R.id.clCalendar;
      ConstraintLayout clCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.clTideCard;
      ConstraintLayout clTideCard = ViewBindings.findChildViewById(rootView, id);
      if (clTideCard == null) {
        break missingId;
      }

      id = R.id.groupLocation;
      Group groupLocation = ViewBindings.findChildViewById(rootView, id);
      if (groupLocation == null) {
        break missingId;
      }

      id = R.id.groupTemp;
      Group groupTemp = ViewBindings.findChildViewById(rootView, id);
      if (groupTemp == null) {
        break missingId;
      }

      id = R.id.groupTideHeight;
      Group groupTideHeight = ViewBindings.findChildViewById(rootView, id);
      if (groupTideHeight == null) {
        break missingId;
      }

      id = R.id.groupUv;
      Group groupUv = ViewBindings.findChildViewById(rootView, id);
      if (groupUv == null) {
        break missingId;
      }

      id = R.id.groupWeather;
      Group groupWeather = ViewBindings.findChildViewById(rootView, id);
      if (groupWeather == null) {
        break missingId;
      }

      id = R.id.ilTitle;
      // Fetched as a plain View. Only after the null check is it passed to
      // LayoutTideCardTitleBinding.bind, which casts it to ConstraintLayout and looks up its own
      // three children.
      View ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }
      // If a child inside the title layout is absent, the nested bind throws with that child's id,
      // not ilTitle's, and none of the lookups after this point run.
      LayoutTideCardTitleBinding binding_ilTitle = LayoutTideCardTitleBinding.bind(ilTitle);

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivTouchSkyCon;
      ImageView ivTouchSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchSkyCon == null) {
        break missingId;
      }

      id = R.id.llTemp;
      LinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTouch;
      ConstraintLayout llTouch = ViewBindings.findChildViewById(rootView, id);
      if (llTouch == null) {
        break missingId;
      }

      id = R.id.llUv;
      LinearLayout llUv = ViewBindings.findChildViewById(rootView, id);
      if (llUv == null) {
        break missingId;
      }

      id = R.id.llValueIndex;
      LinearLayout llValueIndex = ViewBindings.findChildViewById(rootView, id);
      if (llValueIndex == null) {
        break missingId;
      }

      id = R.id.llWeather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.recyclerTideInfo;
      RecyclerView recyclerTideInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTideInfo == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSeeStatus;
      TextView tvSeeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeStatus == null) {
        break missingId;
      }

      id = R.id.tvSeeStatusV2;
      TextView tvSeeStatusV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeStatusV2 == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTideHeight;
      TextView tvTideHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTideHeight == null) {
        break missingId;
      }

      id = R.id.tvTideHeightTitle;
      TextView tvTideHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTideHeightTitle == null) {
        break missingId;
      }

      id = R.id.tvTideHeightTitleV2;
      TextView tvTideHeightTitleV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTideHeightTitleV2 == null) {
        break missingId;
      }

      id = R.id.tvTideHeightV2;
      TextView tvTideHeightV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTideHeightV2 == null) {
        break missingId;
      }

      id = R.id.tvTideStatusTitle;
      TextView tvTideStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTideStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTouch;
      TextView tvTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvTouch == null) {
        break missingId;
      }

      id = R.id.tvTouchTemp;
      TextView tvTouchTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchTemp == null) {
        break missingId;
      }

      id = R.id.tvTouchTideEvent;
      View tvTouchTideEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchTideEvent == null) {
        break missingId;
      }
      // The found view is wrapped by LayoutItemTideTimeBinding.bind. Nothing here catches
      // exceptions, so anything that call throws leaves this bind unchanged.
      LayoutItemTideTimeBinding binding_tvTouchTideEvent = LayoutItemTideTimeBinding.bind(tvTouchTideEvent);

      id = R.id.tvTouchTitle2;
      TextView tvTouchTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchTitle2 == null) {
        break missingId;
      }

      id = R.id.tvUv;
      TextView tvUv = ViewBindings.findChildViewById(rootView, id);
      if (tvUv == null) {
        break missingId;
      }

      id = R.id.tvUvTitle;
      TextView tvUvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUvTitle == null) {
        break missingId;
      }

      id = R.id.tvUvValue;
      TextView tvUvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUvValue == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }
      // Same wrapping for the divider, through ViewDividerBinding.bind, with the same propagation
      // of any exception.
      ViewDividerBinding binding_viewDivider = ViewDividerBinding.bind(viewDivider);

      id = R.id.viewDividerUv;
      View viewDividerUv = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerUv == null) {
        break missingId;
      }

      id = R.id.viewDividerWeather;
      View viewDividerWeather = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerWeather == null) {
        break missingId;
      }

      id = R.id.viewLeftDivider;
      View viewLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftDivider == null) {
        break missingId;
      }

      id = R.id.viewTempDivider;
      View viewTempDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTempDivider == null) {
        break missingId;
      }

      id = R.id.viewTimeDivider;
      View viewTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeDivider == null) {
        break missingId;
      }

      id = R.id.weekTideWaveView;
      WeekTideWaveView weekTideWaveView = ViewBindings.findChildViewById(rootView, id);
      if (weekTideWaveView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast still requires the root itself to
      // be a ConstraintLayout and throws ClassCastException otherwise, even though every child was
      // found.
      return new LayoutTideCardBinding((ConstraintLayout) rootView, clCalendar, clTideCard,
          groupLocation, groupTemp, groupTideHeight, groupUv, groupWeather, binding_ilTitle,
          ivLocation, ivTouchSkyCon, llTemp, llTime, llTouch, llUv, llValueIndex, llWeather,
          recyclerTideInfo, titleGroup, tvLocation, tvSeeStatus, tvSeeStatusV2, tvTemp,
          tvTideHeight, tvTideHeightTitle, tvTideHeightTitleV2, tvTideHeightV2,
          tvTideStatusTitle, tvTime, tvTouch, tvTouchTemp, binding_tvTouchTideEvent, tvTouchTitle2,
          tvUv, tvUvTitle, tvUvValue, tvWeather, binding_viewDivider, viewDividerUv,
          viewDividerWeather, viewLeftDivider, viewTempDivider, viewTimeDivider, weekTideWaveView);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:type/entry, for example ending in id/tvTemp, so the error names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the NullPointerException, so it reaches whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
