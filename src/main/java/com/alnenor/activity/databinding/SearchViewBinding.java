/*
 * Collects the views of the search_view layout into one object of typed, non-null references, so
 * callers can reach each child without doing their own lookups. Both inflate methods end in bind,
 * and callers may also pass an already inflated root to bind directly. bind looks up fifteen ids
 * under the root in a fixed order. It builds the instance only when every one of them is found;
 * otherwise it throws, naming the first id that was absent. An instance holds nothing but final
 * references, set once by the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.LocationPermissionBanner;

/**
 * Every field is final and is set only by the private constructor, which only bind calls, so an
 * instance exists only when all of its views were found.
 */
public final class SearchViewBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a layout whose root is of another type fails
   * with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressCollectionList;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final ConstraintLayout clSuggestion;

  @NonNull
  public final ImageView ivSuggestIcon;

  @NonNull
  public final FrameLayout listView;

  @NonNull
  public final LinearLayout llSuggestion;

  @NonNull
  public final LocationPermissionBanner locationPermissionBanner;

  @NonNull
  public final RecyclerView rlSuggestion;

  /**
   * This is the same object as rootView: bind takes it from the root itself rather than from a
   * child lookup, so it needs no id check.
   */
  @NonNull
  public final RelativeLayout searchActivityLayout;

  @NonNull
  public final ImageButton searchBack;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchEmptyIcon;

  @NonNull
  public final TextView searchEmptyTip;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView tvSuggestText;

  private SearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressCollectionList, @NonNull TextView cancelSearch,
      @NonNull ConstraintLayout clSuggestion, @NonNull ImageView ivSuggestIcon,
      @NonNull FrameLayout listView, @NonNull LinearLayout llSuggestion,
      @NonNull LocationPermissionBanner locationPermissionBanner,
      @NonNull RecyclerView rlSuggestion, @NonNull RelativeLayout searchActivityLayout,
      @NonNull ImageButton searchBack, @NonNull LinearLayout searchBar,
      @NonNull ImageView searchEmptyIcon, @NonNull TextView searchEmptyTip,
      @NonNull EditText searchInput, @NonNull RecyclerView searchList,
      @NonNull TextView tvSuggestText) {
    this.rootView = rootView;
    this.addressCollectionList = addressCollectionList;
    this.cancelSearch = cancelSearch;
    this.clSuggestion = clSuggestion;
    this.ivSuggestIcon = ivSuggestIcon;
    this.listView = listView;
    this.llSuggestion = llSuggestion;
    this.locationPermissionBanner = locationPermissionBanner;
    this.rlSuggestion = rlSuggestion;
    this.searchActivityLayout = searchActivityLayout;
    this.searchBack = searchBack;
    this.searchBar = searchBar;
    this.searchEmptyIcon = searchEmptyIcon;
    this.searchEmptyTip = searchEmptyTip;
    this.searchInput = searchInput;
    this.searchList = searchList;
    this.tvSuggestText = tvSuggestText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build layout params from, so the layout
   * root's layout_ attributes are not applied.
   */
  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching, because with true it would return the
    // parent instead of the layout root, and bind needs the root. A given parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup and is left unchanged on break, so after the labelled block it
    // names the lookup that failed.
    int id;
    missingId: {
      id = R.id.address_collection_list;
      // The result is cast to the declared type at this assignment. A view of another class under
      // this id therefore throws ClassCastException instead of reaching the missing-id path.
      RecyclerView addressCollectionList = ViewBindings.findChildViewById(rootView, id);
      if (addressCollectionList == null) {
        break missingId;
      }

      id = R.id.cancel_search;
      TextView cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.cl_suggestion;
      ConstraintLayout clSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (clSuggestion == null) {
        break missingId;
      }

      id = R.id.iv_suggest_icon;
      ImageView ivSuggestIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuggestIcon == null) {
        break missingId;
      }

      id = R.id.listView;
      FrameLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_suggestion;
      LinearLayout llSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestion == null) {
        break missingId;
      }

      id = R.id.location_permission_banner;
      LocationPermissionBanner locationPermissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionBanner == null) {
        break missingId;
      }

      id = R.id.rl_suggestion;
      RecyclerView rlSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rlSuggestion == null) {
        break missingId;
      }

      RelativeLayout searchActivityLayout = (RelativeLayout) rootView;

      id = R.id.search_back;
      ImageButton searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.tv_suggest_text;
      TextView tvSuggestText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestText == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups returned non-null. The root goes in twice,
      // as rootView and as searchActivityLayout.
      return new SearchViewBinding((RelativeLayout) rootView, addressCollectionList, cancelSearch,
          clSuggestion, ivSuggestIcon, listView, llSuggestion, locationPermissionBanner, rlSuggestion,
          searchActivityLayout, searchBack, searchBar, searchEmptyIcon, searchEmptyTip, searchInput,
          searchList, tvSuggestText);
    }
    // Example: if search_input is absent, the block breaks with id equal to R.id.search_input, and
    // search_list and tv_suggest_text are never looked up. getResourceName then yields a name of
    // the form package:id/search_input, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
