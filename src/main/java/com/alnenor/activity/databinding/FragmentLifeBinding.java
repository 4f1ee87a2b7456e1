/*
 * Gives typed, non-null access to the views of the fragment_life layout: background views, a
 * calendar Group, a swipe-to-refresh container with its RecyclerView, and date and title text. The
 * inflate overloads inflate the layout and pass its root to bind, which looks up each child by
 * resource ID and builds the instance, or throws with the name of the first absent view. Nothing
 * changes after construction.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentLifeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout only when
   * constructing, after all lookups, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgCalendar;

  @NonNull
  public final View bgDate;

  @NonNull
  public final View bgStatusBar;

  @NonNull
  public final View bgTitle;

  /**
   * A Group is not a container: changing its visibility changes the views it references in the
   * layout rather than any children.
   */
  @NonNull
  public final Group layoutCalendar;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private FragmentLifeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCalendar,
      @NonNull View bgDate, @NonNull View bgStatusBar, @NonNull View bgTitle,
      @NonNull Group layoutCalendar, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDate, @NonNull TextView tvLunarDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgCalendar = bgCalendar;
    this.bgDate = bgDate;
    this.bgStatusBar = bgStatusBar;
    this.bgTitle = bgTitle;
    this.layoutCalendar = layoutCalendar;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvLunarDate = tvLunarDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false on the inflate call, so attaching is done by addView here; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The resource IDs use underscores while the fields do not; lookups run in a fixed order and the
   * first that returns null aborts the whole bind.
   */
  @NonNull
  public static FragmentLifeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the view that was missing.
    missingId: {
      id = R.id.bg_calendar;
      View bgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (bgCalendar == null) {
        break missingId;
      }

      id = R.id.bg_date;
      View bgDate = ViewBindings.findChildViewById(rootView, id);
      if (bgDate == null) {
        break missingId;
      }

      id = R.id.bg_status_bar;
      View bgStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (bgStatusBar == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.layout_calendar;
      Group layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView tvLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if every required view exists.
      return new FragmentLifeBinding((ConstraintLayout) rootView, bgCalendar, bgDate, bgStatusBar,
          bgTitle, layoutCalendar, layoutRefresh, recyclerView, tvDate, tvLunarDate, tvTitle);
    }
    // Converts the numeric ID into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
