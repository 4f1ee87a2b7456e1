/*
 * Wraps the lighten_search layout: a search bar with input, back and cancel controls, a list
 * inside a container, empty-state icon and tip, and a location permission banner. inflate creates
 * the tree and passes its root to bind. bind looks up nine children in a fixed order and stops at
 * the first one it cannot find. The root, cast to ConstraintLayout, serves both as getRoot's
 * result and as the searchLightenLayout field. Lookups and the error path match the other layout
 * wrappers here.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.LocationPermissionBanner;

public final class LightenSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final ConstraintLayout clRvContainer;

  @NonNull
  public final LocationPermissionBanner locationPermissionBanner;

  @NonNull
  public final ImageButton searchBack;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final ImageView searchEmptyIcon;

  @NonNull
  public final TextView searchEmptyTip;

  @NonNull
  public final EditText searchInput;

  /**
   * Same object as rootView. It is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout searchLightenLayout;

  @NonNull
  public final RecyclerView searchList;

  /**
   * Only bind calls this, once every required child has been found.
   */
  private LightenSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelSearch,
      @NonNull ConstraintLayout clRvContainer, @NonNull LocationPermissionBanner locationPermissionBanner,
      @NonNull ImageButton searchBack, @NonNull ConstraintLayout searchBar,
      @NonNull ImageView searchEmptyIcon, @NonNull TextView searchEmptyTip,
      @NonNull EditText searchInput, @NonNull ConstraintLayout searchLightenLayout,
      @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.clRvContainer = clRvContainer;
    this.locationPermissionBanner = locationPermissionBanner;
    this.searchBack = searchBack;
    this.searchBar = searchBar;
    this.searchEmptyIcon = searchEmptyIcon;
    this.searchEmptyTip = searchEmptyTip;
    this.searchInput = searchInput;
    this.searchLightenLayout = searchLightenLayout;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than parent, which is what
    // bind expects. parent only supplies layout params.
    View root = inflater.inflate(R.layout.lighten_search, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightenSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go in field order. The first missing view decides which id is reported.
      id = R.id.cancel_search;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.cl_rv_container;
      ConstraintLayout clRvContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRvContainer == null) {
        break missingId;
      }

      id = R.id.location_permission_banner;
      // The assignment casts the found view. A view with this id that is not a
      // LocationPermissionBanner raises ClassCastException instead of the missing-view error.
      LocationPermissionBanner locationPermissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionBanner == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageButton searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_empty_icon;
      ImageView searchEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.search_empty_tip;
      TextView searchEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyTip == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // No lookup or null check here. rootView is the view bound to this field, so
      // searchLightenLayout and getRoot return the same object. The cast fails if the root is not
      // a ConstraintLayout.
      ConstraintLayout searchLightenLayout = (ConstraintLayout) rootView;

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      return new LightenSearchBinding((ConstraintLayout) rootView, cancelSearch, clRvContainer,
          locationPermissionBanner, searchBack, searchBar, searchEmptyIcon, searchEmptyTip,
          searchInput, searchLightenLayout, searchList);
    }
    // id still holds the id of the view that failed. getResourceName turns it into a readable name
    // of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
