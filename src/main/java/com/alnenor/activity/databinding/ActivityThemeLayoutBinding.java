/*
 * Gives typed access to the views of the activity_theme_layout layout. inflate builds the view
 * tree from that resource and hands it to bind. bind finds each required child by ID in a fixed
 * order and passes them all to the private constructor. The views form three groups (default
 * theme, mahjong green, mahjong red), each with an image, a Layer, a name and a state text, and
 * the two mahjong groups also have a tag. A banner image, its message and a toolbar complete the
 * set. If any required view is absent, bind throws instead of returning a partly filled object.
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
import androidx.constraintlayout.helper.widget.Layer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.CommonToolbar;

public final class ActivityThemeLayoutBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts whatever view it receives to LinearLayout, so a layout whose top
   * element has another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView defaultThemeIv;

  /**
   * Like the other two Layer fields, this is the ConstraintLayout helper type found by ID, not an
   * ordinary container view.
   */
  @NonNull
  public final Layer defaultThemeLayer;

  @NonNull
  public final CTextView defaultThemeName;

  @NonNull
  public final TextView defaultThemeState;

  @NonNull
  public final ImageView mahjongGreenIv;

  @NonNull
  public final Layer mahjongGreenLayer;

  @NonNull
  public final CTextView mahjongGreenName;

  @NonNull
  public final TextView mahjongGreenState;

  /**
   * Only the two mahjong groups carry a tag view; the default theme group has no counterpart.
   */
  @NonNull
  public final TextView mahjongGreenTag;

  @NonNull
  public final ImageView mahjongRedIv;

  @NonNull
  public final Layer mahjongRedLayer;

  @NonNull
  public final CTextView mahjongRedName;

  @NonNull
  public final TextView mahjongRedState;

  @NonNull
  public final TextView mahjongRedTag;

  @NonNull
  public final ImageView themeBanner;

  @NonNull
  public final TextView themeBannerMessage;

  @NonNull
  public final CommonToolbar toolbar;

  /**
   * Private so that every instance comes through bind, which has already checked each argument for
   * null. The constructor only stores the references.
   */
  private ActivityThemeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView defaultThemeIv, @NonNull Layer defaultThemeLayer,
      @NonNull CTextView defaultThemeName, @NonNull TextView defaultThemeState,
      @NonNull ImageView mahjongGreenIv, @NonNull Layer mahjongGreenLayer,
      @NonNull CTextView mahjongGreenName, @NonNull TextView mahjongGreenState,
      @NonNull TextView mahjongGreenTag, @NonNull ImageView mahjongRedIv,
      @NonNull Layer mahjongRedLayer, @NonNull CTextView mahjongRedName,
      @NonNull TextView mahjongRedState, @NonNull TextView mahjongRedTag,
      @NonNull ImageView themeBanner, @NonNull TextView themeBannerMessage,
      @NonNull CommonToolbar toolbar) {
    this.rootView = rootView;
    this.defaultThemeIv = defaultThemeIv;
    this.defaultThemeLayer = defaultThemeLayer;
    this.defaultThemeName = defaultThemeName;
    this.defaultThemeState = defaultThemeState;
    this.mahjongGreenIv = mahjongGreenIv;
    this.mahjongGreenLayer = mahjongGreenLayer;
    this.mahjongGreenName = mahjongGreenName;
    this.mahjongGreenState = mahjongGreenState;
    this.mahjongGreenTag = mahjongGreenTag;
    this.mahjongRedIv = mahjongRedIv;
    this.mahjongRedLayer = mahjongRedLayer;
    this.mahjongRedName = mahjongRedName;
    this.mahjongRedState = mahjongRedState;
    this.mahjongRedTag = mahjongRedTag;
    this.themeBanner = themeBanner;
    this.themeBannerMessage = themeBannerMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflater gets no parent to build layout params from.
   * The caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand afterwards. Passing parent still
   * lets the inflater create layout params matching the parent's type. attachToParent true needs a
   * non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityThemeLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.default_theme_iv;
      ImageView defaultThemeIv = ViewBindings.findChildViewById(rootView, id);
      if (defaultThemeIv == null) {
        break missingId;
      }

      // Example: if default_theme_iv is found but default_theme_layer is not, id holds
      // R.id.default_theme_layer when the break fires. The message names that entry, and the
      // remaining fifteen views are never searched.
      id = R.id.default_theme_layer;
      Layer defaultThemeLayer = ViewBindings.findChildViewById(rootView, id);
      if (defaultThemeLayer == null) {
        break missingId;
      }

      id = R.id.default_theme_name;
      CTextView defaultThemeName = ViewBindings.findChildViewById(rootView, id);
      if (defaultThemeName == null) {
        break missingId;
      }

      id = R.id.default_theme_state;
      TextView defaultThemeState = ViewBindings.findChildViewById(rootView, id);
      if (defaultThemeState == null) {
        break missingId;
      }

      id = R.id.mahjong_green_iv;
      ImageView mahjongGreenIv = ViewBindings.findChildViewById(rootView, id);
      if (mahjongGreenIv == null) {
        break missingId;
      }

      id = R.id.mahjong_green_layer;
      Layer mahjongGreenLayer = ViewBindings.findChildViewById(rootView, id);
      if (mahjongGreenLayer == null) {
        break missingId;
      }

      id = R.id.mahjong_green_name;
      CTextView mahjongGreenName = ViewBindings.findChildViewById(rootView, id);
      if (mahjongGreenName == null) {
        break missingId;
      }

      id = R.id.mahjong_green_state;
      TextView mahjongGreenState = ViewBindings.findChildViewById(rootView, id);
      if (mahjongGreenState == null) {
        break missingId;
      }

      id = R.id.mahjong_green_tag;
      TextView mahjongGreenTag = ViewBindings.findChildViewById(rootView, id);
      if (mahjongGreenTag == null) {
        break missingId;
      }

      id = R.id.mahjong_red_iv;
      ImageView mahjongRedIv = ViewBindings.findChildViewById(rootView, id);
      if (mahjongRedIv == null) {
        break missingId;
      }

      id = R.id.mahjong_red_layer;
      Layer mahjongRedLayer = ViewBindings.findChildViewById(rootView, id);
      if (mahjongRedLayer == null) {
        break missingId;
      }

      id = R.id.mahjong_red_name;
      CTextView mahjongRedName = ViewBindings.findChildViewById(rootView, id);
      if (mahjongRedName == null) {
        break missingId;
      }

      id = R.id.mahjong_red_state;
      TextView mahjongRedState = ViewBindings.findChildViewById(rootView, id);
      if (mahjongRedState == null) {
        break missingId;
      }

      id = R.id.mahjong_red_tag;
      TextView mahjongRedTag = ViewBindings.findChildViewById(rootView, id);
      if (mahjongRedTag == null) {
        break missingId;
      }

      id = R.id.theme_banner;
      ImageView themeBanner = ViewBindings.findChildViewById(rootView, id);
      if (themeBanner == null) {
        break missingId;
      }

      id = R.id.theme_banner_message;
      TextView themeBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (themeBannerMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root type is not checked
      // before this cast, so a wrong root passes every lookup and fails only here.
      return new ActivityThemeLayoutBinding((LinearLayout) rootView, defaultThemeIv,
          defaultThemeLayer, defaultThemeName, defaultThemeState, mahjongGreenIv,
          mahjongGreenLayer, mahjongGreenName, mahjongGreenState, mahjongGreenTag, mahjongRedIv,
          mahjongRedLayer, mahjongRedName, mahjongRedState, mahjongRedTag, themeBanner,
          themeBannerMessage, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message,
    // ending in id/toolbar when the toolbar is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Adding, renaming or removing an ID in the layout needs the matching change to the lookups
    // above, otherwise every bind ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
