/*
 * Binds the activity_demand_list layout to typed, non-null references so callers reach its views
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which finds each required child by ID in a fixed order and passes the results to the private
 * constructor. bind can also be called on a tree inflated elsewhere. If any required view is
 * absent, no binding is built and a NullPointerException naming the first missing ID is thrown
 * instead. All fields are final and set once, so a binding keeps pointing at the views of the tree
 * it was created from.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.victor.loading.rotate.RotateLoading;

public final class ActivityDemandListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout only after every lookup succeeds, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonSponsor;

  @NonNull
  public final RecyclerView demandList;

  @NonNull
  public final SwipeRefreshLayout demandListRefresh;

  @NonNull
  public final ImageView iconSponsor;

  /**
   * Holds a nested binding rather than a raw view: bind wraps the found layout_title view with
   * LayoutSponsorTitleBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutSponsorTitleBinding layoutTitle;

  @NonNull
  public final RotateLoading loading;

  @NonNull
  public final TextView loadingTip;

  @NonNull
  public final ImageView suggestEmptyIcon;

  @NonNull
  public final TextView suggestionEmptyTip;

  @NonNull
  public final TextView tvAdCleanTips;

  @NonNull
  public final TextView tvSponsor;

  @NonNull
  public final TextView tvSponsorTips;

  /**
   * viewEmpty and viewLoading are ConstraintLayout Group helpers. Setting visibility on a group
   * applies it to every view the group references, so the empty and loading states can be shown or
   * hidden as a unit.
   */
  @NonNull
  public final Group viewEmpty;

  @NonNull
  public final Group viewLoading;

  private ActivityDemandListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonSponsor, @NonNull RecyclerView demandList,
      @NonNull SwipeRefreshLayout demandListRefresh, @NonNull ImageView iconSponsor,
      @NonNull LayoutSponsorTitleBinding layoutTitle, @NonNull RotateLoading loading,
      @NonNull TextView loadingTip, @NonNull ImageView suggestEmptyIcon,
      @NonNull TextView suggestionEmptyTip, @NonNull TextView tvAdCleanTips,
      @NonNull TextView tvSponsor, @NonNull TextView tvSponsorTips, @NonNull Group viewEmpty,
      @NonNull Group viewLoading) {
    this.rootView = rootView;
    this.buttonSponsor = buttonSponsor;
    this.demandList = demandList;
    this.demandListRefresh = demandListRefresh;
    this.iconSponsor = iconSponsor;
    this.layoutTitle = layoutTitle;
    this.loading = loading;
    this.loadingTip = loadingTip;
    this.suggestEmptyIcon = suggestEmptyIcon;
    this.suggestionEmptyTip = suggestionEmptyTip;
    this.tvAdCleanTips = tvAdCleanTips;
    this.tvSponsor = tvSponsor;
    this.tvSponsorTips = tvSponsorTips;
    this.viewEmpty = viewEmpty;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so bind inspects the root before it joins parent. Passing
    // parent still lets the inflater generate layout params suited to that container. Adding the
    // root afterwards with addView gives the same end state as letting the inflater attach it.
    View root = inflater.inflate(R.layout.activity_demand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemandListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Labeled block. A failed lookup breaks out with id still holding the ID that was not found,
    // while a complete pass returns from inside. The code after the block therefore runs only on
    // failure.
    missingId: {
      id = R.id.button_sponsor;
      View buttonSponsor = ViewBindings.findChildViewById(rootView, id);
      if (buttonSponsor == null) {
        break missingId;
      }

      id = R.id.demand_list;
      RecyclerView demandList = ViewBindings.findChildViewById(rootView, id);
      if (demandList == null) {
        break missingId;
      }

      id = R.id.demand_list_refresh;
      SwipeRefreshLayout demandListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (demandListRefresh == null) {
        break missingId;
      }

      id = R.id.icon_sponsor;
      ImageView iconSponsor = ViewBindings.findChildViewById(rootView, id);
      if (iconSponsor == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside it surfaces before
      // any later ID in this layout is checked.
      LayoutSponsorTitleBinding binding_layoutTitle = LayoutSponsorTitleBinding.bind(layoutTitle);

      id = R.id.loading;
      RotateLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_tip;
      TextView loadingTip = ViewBindings.findChildViewById(rootView, id);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.suggest_empty_icon;
      ImageView suggestEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestEmptyIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_empty_tip;
      TextView suggestionEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEmptyTip == null) {
        break missingId;
      }

      id = R.id.tvAdCleanTips;
      TextView tvAdCleanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAdCleanTips == null) {
        break missingId;
      }

      id = R.id.tvSponsor;
      TextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsor == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_tips;
      TextView tvSponsorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorTips == null) {
        break missingId;
      }

      id = R.id.view_empty;
      Group viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_loading;
      Group viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new ActivityDemandListBinding((ConstraintLayout) rootView, buttonSponsor, demandList,
          demandListRefresh, iconSponsor, binding_layoutTitle, loading, loadingTip,
          suggestEmptyIcon, suggestionEmptyTip, tvAdCleanTips, tvSponsor, tvSponsorTips, viewEmpty,
          viewLoading);
    }
    // Example: if demand_list is absent, id still equals R.id.demand_list here, and
    // getResourceName yields a name of the form package:id/demand_list, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
