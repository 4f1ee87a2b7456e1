/*
 * Holds typed references to thirty views of the activity_lighten_home_town layout, so callers
 * reach them as fields instead of repeated findViewById calls. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind resolves each child id in a fixed
 * order and calls the private constructor only once every lookup has succeeded. The first id that
 * cannot be found stops binding with a NullPointerException naming that id. All fields are final
 * and set once, so an instance never changes after construction.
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

import com.amap.api.maps.MapView;
import com.alnenor.activity.R;
import com.alnenor.view.rollingtextview.RollingTextView;
import com.alnenor.view.title.CommonTitleBar;

public final class ActivityLightenHomeTownBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts whatever
   * root it receives to ConstraintLayout only after all child lookups succeed, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a view found under the root by its layout id. bind builds an
   * instance only when every lookup returned a view, so none of these fields is null on a
   * constructed binding.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clGoLightenContainer;

  @NonNull
  public final ConstraintLayout clLightenPlacesContainer;

  @NonNull
  public final ConstraintLayout clNetworkError;

  @NonNull
  public final ConstraintLayout clSlideLightenAllPlace;

  @NonNull
  public final ConstraintLayout clTimesContainer;

  @NonNull
  public final ConstraintLayout cllContentContainer;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBottomLeft;

  @NonNull
  public final ImageView ivBottomRight;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMasking;

  @NonNull
  public final ImageView ivNetError;

  @NonNull
  public final ImageView ivNewYearSpecial;

  @NonNull
  public final ImageView ivThreeDownArrow;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rvLightenPlaces;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvContinueLighten;

  @NonNull
  public final TextView tvGoLighten;

  @NonNull
  public final TextView tvInputAddress;

  /**
   * Declared as RollingTextView despite the tv prefix. The view at tv_lighten_times must be that
   * class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final RollingTextView tvLightenTimes;

  @NonNull
  public final TextView tvLoadAgain;

  @NonNull
  public final TextView tvNetErrorTips;

  @NonNull
  public final TextView tvSlideLightenAllPlace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Only bind calls this constructor, passing arguments in declaration order. Most parameters
   * share a type, so swapping two ConstraintLayout or TextView arguments would still compile but
   * attach fields to the wrong views.
   */
  private ActivityLightenHomeTownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clGoLightenContainer,
      @NonNull ConstraintLayout clLightenPlacesContainer,
      @NonNull ConstraintLayout clNetworkError,
      @NonNull ConstraintLayout clSlideLightenAllPlace, @NonNull ConstraintLayout clTimesContainer,
      @NonNull ConstraintLayout cllContentContainer, @NonNull ImageView ivBottom,
      @NonNull ImageView ivBottomLeft, @NonNull ImageView ivBottomRight, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMasking, @NonNull ImageView ivNetError,
      @NonNull ImageView ivNewYearSpecial, @NonNull ImageView ivThreeDownArrow,
      @NonNull ImageView ivTopLeft, @NonNull ImageView ivTopRight,
      @NonNull ConstraintLayout mapContainer, @NonNull MapView mapView,
      @NonNull RecyclerView rvLightenPlaces, @NonNull CommonTitleBar titleBar,
      @NonNull TextView tvContinueLighten, @NonNull TextView tvGoLighten,
      @NonNull TextView tvInputAddress, @NonNull RollingTextView tvLightenTimes,
      @NonNull TextView tvLoadAgain, @NonNull TextView tvNetErrorTips,
      @NonNull TextView tvSlideLightenAllPlace, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clGoLightenContainer = clGoLightenContainer;
    this.clLightenPlacesContainer = clLightenPlacesContainer;
    this.clNetworkError = clNetworkError;
    this.clSlideLightenAllPlace = clSlideLightenAllPlace;
    this.clTimesContainer = clTimesContainer;
    this.cllContentContainer = cllContentContainer;
    this.ivBottom = ivBottom;
    this.ivBottomLeft = ivBottomLeft;
    this.ivBottomRight = ivBottomRight;
    this.ivLogo = ivLogo;
    this.ivMasking = ivMasking;
    this.ivNetError = ivNetError;
    this.ivNewYearSpecial = ivNewYearSpecial;
    this.ivThreeDownArrow = ivThreeDownArrow;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.rvLightenPlaces = rvLightenPlaces;
    this.titleBar = titleBar;
    this.tvContinueLighten = tvContinueLighten;
    this.tvGoLighten = tvGoLighten;
    this.tvInputAddress = tvInputAddress;
    this.tvLightenTimes = tvLightenTimes;
    this.tvLoadAgain = tvLoadAgain;
    this.tvNetErrorTips = tvNetErrorTips;
    this.tvSlideLightenAllPlace = tvSlideLightenAllPlace;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  /**
   * Satisfies ViewBinding by returning the root view that bind received, already cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The layout parameters on the XML root then have
   * no parent to be resolved against, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityLightenHomeTownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by a separate addView after inflation rather than by the inflater.
   * That way the inflater always returns the layout root itself, and bind always receives that
   * root.
   */
  @NonNull
  public static ActivityLightenHomeTownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. The false
    // flag keeps the inflater from attaching, because attaching would make it return parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.activity_lighten_home_town, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout and does no inflation of its own. inflate
   * relies on it, but a caller can also pass a root inflated elsewhere.
   */
  @NonNull
  public static ActivityLightenHomeTownBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call. Control
    // falls through to the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        // Lookups stop at the first missing view. If cl_container is absent, no later id is
        // checked and the error names cl_container alone, even when other views are also missing.
        break missingId;
      }

      id = R.id.cl_go_lighten_container;
      ConstraintLayout clGoLightenContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGoLightenContainer == null) {
        break missingId;
      }

      id = R.id.cl_lighten_places_container;
      ConstraintLayout clLightenPlacesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLightenPlacesContainer == null) {
        break missingId;
      }

      id = R.id.cl_network_error;
      ConstraintLayout clNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkError == null) {
        break missingId;
      }

      id = R.id.cl_slide_lighten_all_place;
      ConstraintLayout clSlideLightenAllPlace = ViewBindings.findChildViewById(rootView, id);
      if (clSlideLightenAllPlace == null) {
        break missingId;
      }

      id = R.id.cl_times_container;
      ConstraintLayout clTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTimesContainer == null) {
        break missingId;
      }

      id = R.id.cll_content_container;
      ConstraintLayout cllContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cllContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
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

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_masking;
      ImageView ivMasking = ViewBindings.findChildViewById(rootView, id);
      if (ivMasking == null) {
        break missingId;
      }

      id = R.id.iv_net_error;
      ImageView ivNetError = ViewBindings.findChildViewById(rootView, id);
      if (ivNetError == null) {
        break missingId;
      }

      id = R.id.iv_new_year_special;
      ImageView ivNewYearSpecial = ViewBindings.findChildViewById(rootView, id);
      if (ivNewYearSpecial == null) {
        break missingId;
      }

      id = R.id.iv_three_down_arrow;
      ImageView ivThreeDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeDownArrow == null) {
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

      id = R.id.map_container;
      ConstraintLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rv_lighten_places;
      RecyclerView rvLightenPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvLightenPlaces == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_continue_lighten;
      TextView tvContinueLighten = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueLighten == null) {
        break missingId;
      }

      id = R.id.tv_go_lighten;
      TextView tvGoLighten = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLighten == null) {
        break missingId;
      }

      id = R.id.tv_input_address;
      TextView tvInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAddress == null) {
        break missingId;
      }

      id = R.id.tv_lighten_times;
      // findChildViewById returns the generic type expected here. If the view at tv_lighten_times
      // is not a RollingTextView, this assignment throws ClassCastException rather than breaking
      // to the missing-id report.
      RollingTextView tvLightenTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLightenTimes == null) {
        break missingId;
      }

      id = R.id.tv_load_again;
      TextView tvLoadAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadAgain == null) {
        break missingId;
      }

      id = R.id.tv_net_error_tips;
      TextView tvNetErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNetErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_slide_lighten_all_place;
      TextView tvSlideLightenAllPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideLightenAllPlace == null) {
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

      // Reached only after all thirty lookups returned non-null views. rootView is cast here
      // rather than earlier, so a non-ConstraintLayout root surfaces only once the children were
      // found.
      return new ActivityLightenHomeTownBinding((ConstraintLayout) rootView, clContainer,
          clGoLightenContainer, clLightenPlacesContainer, clNetworkError, clSlideLightenAllPlace,
          clTimesContainer, cllContentContainer, ivBottom, ivBottomLeft, ivBottomRight, ivLogo,
          ivMasking, ivNetError, ivNewYearSpecial, ivThreeDownArrow, ivTopLeft, ivTopRight,
          mapContainer, mapView, rvLightenPlaces, titleBar, tvContinueLighten, tvGoLighten,
          tvInputAddress, tvLightenTimes, tvLoadAgain, tvNetErrorTips, tvSlideLightenAllPlace,
          tvTitle, tvUnit);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry. For
    // example, if iv_masking is missing, the name ends in id/iv_masking. It throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name, so the failure
    // points at the layout id rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
