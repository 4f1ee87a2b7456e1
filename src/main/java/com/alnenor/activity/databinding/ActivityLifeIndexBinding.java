/*
 * Gives typed access to the views of the activity_life_index layout, so callers don't have to look
 * views up by ID again and again. Callers either inflate the layout through an inflate overload,
 * which passes the new root to bind, or hand an existing root straight to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent, throwing an
 * exception that names it. The children with IDs activities and loadingLayout are wrapped in their
 * own bindings before being stored. Once built, every field is final and points into the same view
 * tree that getRoot returns.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * Instances come only from bind, because the constructor is private, so a binding never exists
 * with any required view unresolved.
 */
public final class ActivityLifeIndexBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind casts it to FrameLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding built from the activities child rather than the raw view, so that
   * child's own views are reached through this field.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final ImageView btnSelect;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final TextView commonTitlebarTextview;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final TextView day1Describe;

  @NonNull
  public final TextView day1Tv;

  @NonNull
  public final TextView day2Describe;

  @NonNull
  public final TextView day2Tv;

  @NonNull
  public final TextView day3Describe;

  @NonNull
  public final TextView day3Tv;

  @NonNull
  public final RCConstraintLayout indicator;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Same object as rootView: bind takes the root itself for this field instead of looking up a
   * child, so this view can never be reported missing.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final ViewPager2 lifeIndexViewpager;

  /**
   * Nested binding built from the loadingLayout child, reached the same way as activities.
   */
  @NonNull
  public final LayoutLifeIndexLoadingBinding loadingLayout;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvJumpUri;

  /**
   * Only stores references; every lookup and null check has already happened in bind.
   */
  private ActivityLifeIndexBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities, @NonNull ImageView btnSelect,
      @NonNull TextView btnShare, @NonNull ConstraintLayout commonTitleLayout,
      @NonNull ImageButton commonTitlebarLeftbutton, @NonNull TextView commonTitlebarTextview,
      @NonNull ConstraintLayout dateLayout, @NonNull TextView day1Describe, @NonNull TextView day1Tv,
      @NonNull TextView day2Describe, @NonNull TextView day2Tv, @NonNull TextView day3Describe,
      @NonNull TextView day3Tv, @NonNull RCConstraintLayout indicator,
      @NonNull ConstraintLayout layoutContent, @NonNull FrameLayout layoutRoot,
      @NonNull ViewPager2 lifeIndexViewpager, @NonNull LayoutLifeIndexLoadingBinding loadingLayout,
      @NonNull TextView shareTitle, @NonNull LinearLayout titleLayout, @NonNull TextView tvJumpUri) {
    this.rootView = rootView;
    this.activities = activities;
    this.btnSelect = btnSelect;
    this.btnShare = btnShare;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarTextview = commonTitlebarTextview;
    this.dateLayout = dateLayout;
    this.day1Describe = day1Describe;
    this.day1Tv = day1Tv;
    this.day2Describe = day2Describe;
    this.day2Tv = day2Tv;
    this.day3Describe = day3Describe;
    this.day3Tv = day3Tv;
    this.indicator = indicator;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.lifeIndexViewpager = lifeIndexViewpager;
    this.loadingLayout = loadingLayout;
    this.shareTitle = shareTitle;
    this.titleLayout = titleLayout;
    this.tvJumpUri = tvJumpUri;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so a parent is used only to shape the root's layout
    // parameters, and the explicit addView below does any attaching; attaching therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_life_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a layout lacking a required view
    // throws even after addView has put it in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLifeIndexBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so when control leaves the labeled block,
    // the message below names that view; for example, if btn_share is absent, id still equals
    // R.id.btn_share when the exception is built.
    int id;
    // Any failed lookup exits this block, and only a complete set of views reaches the return
    // inside it.
    missingId: {
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      // A missing activities child skips the whole body and falls out of the block, which has the
      // same effect as a break.
      if (activities != null) {
        // The nested binding is created before any remaining lookup, so its own bind runs before
        // btn_select is searched for.
        LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);
        id = R.id.btn_select;
        ImageView btnSelect = ViewBindings.findChildViewById(rootView, id);
        if (btnSelect == null) {
          break missingId;
        }

        id = R.id.btn_share;
        TextView btnShare = ViewBindings.findChildViewById(rootView, id);
        if (btnShare == null) {
          break missingId;
        }

        id = R.id.common_title_layout;
        ConstraintLayout commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (commonTitleLayout == null) {
          break missingId;
        }

        id = R.id.common_titlebar_leftbutton;
        ImageButton commonTitlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
        if (commonTitlebarLeftbutton == null) {
          break missingId;
        }

        id = R.id.common_titlebar_textview;
        TextView commonTitlebarTextview = ViewBindings.findChildViewById(rootView, id);
        if (commonTitlebarTextview == null) {
          break missingId;
        }

        id = R.id.dateLayout;
        ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
        if (dateLayout == null) {
          break missingId;
        }

        id = R.id.day1_describe;
        TextView day1Describe = ViewBindings.findChildViewById(rootView, id);
        if (day1Describe == null) {
          break missingId;
        }

        id = R.id.day1_tv;
        TextView day1Tv = ViewBindings.findChildViewById(rootView, id);
        if (day1Tv == null) {
          break missingId;
        }

        id = R.id.day2_describe;
        TextView day2Describe = ViewBindings.findChildViewById(rootView, id);
        if (day2Describe == null) {
          break missingId;
        }

        id = R.id.day2_tv;
        TextView day2Tv = ViewBindings.findChildViewById(rootView, id);
        if (day2Tv == null) {
          break missingId;
        }

        id = R.id.day3_describe;
        TextView day3Describe = ViewBindings.findChildViewById(rootView, id);
        if (day3Describe == null) {
          break missingId;
        }

        id = R.id.day3_tv;
        TextView day3Tv = ViewBindings.findChildViewById(rootView, id);
        if (day3Tv == null) {
          break missingId;
        }

        id = R.id.indicator;
        RCConstraintLayout indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator == null) {
          break missingId;
        }

        id = R.id.layout_content;
        ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent == null) {
          break missingId;
        }

        // No lookup or null check is needed because the root is this view, but the cast requires a
        // FrameLayout root.
        FrameLayout layoutRoot = (FrameLayout) rootView;

        id = R.id.life_index_viewpager;
        ViewPager2 lifeIndexViewpager = ViewBindings.findChildViewById(rootView, id);
        if (lifeIndexViewpager == null) {
          break missingId;
        }

        id = R.id.loadingLayout;
        View loadingLayout = ViewBindings.findChildViewById(rootView, id);
        // As with activities, a missing loadingLayout child falls through to the end of the block
        // with id still set to R.id.loadingLayout.
        if (loadingLayout != null) {
          LayoutLifeIndexLoadingBinding binding_loadingLayout = LayoutLifeIndexLoadingBinding.bind(loadingLayout);
          id = R.id.share_title;
          TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
          if (shareTitle == null) {
            break missingId;
          }

          id = R.id.titleLayout;
          LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
          if (titleLayout == null) {
            break missingId;
          }

          id = R.id.tvJumpUri;
          TextView tvJumpUri = ViewBindings.findChildViewById(rootView, id);
          if (tvJumpUri == null) {
            break missingId;
          }

          // The root appears twice here, once as rootView and once as layoutRoot, so both fields
          // refer to the same FrameLayout.
          return new ActivityLifeIndexBinding((FrameLayout) rootView, binding_activities, btnSelect,
              btnShare, commonTitleLayout, commonTitlebarLeftbutton, commonTitlebarTextview,
              dateLayout, day1Describe, day1Tv, day2Describe, day2Tv, day3Describe, day3Tv,
              indicator, layoutContent, layoutRoot, lifeIndexViewpager, binding_loadingLayout,
              shareTitle, titleLayout, tvJumpUri);
        }
      }
    }
    // Turns the numeric ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers see the failure at bind
    // time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
