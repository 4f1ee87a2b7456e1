/*
 * Binds the notification layout, rooted in a LinearLayout, to btnRetry (typed as a TextView), a
 * back image button, a state icon and message, a swipe-refresh container, a state panel and a
 * RecyclerView list. The inflate overloads produce the root, add it to the parent only on request,
 * and pass it to bind. bind fetches the seven children by ID in a fixed order and builds the
 * binding once all are found. If one is missing, it throws an exception naming the first missing
 * ID.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final RecyclerView rvNoti;

  @NonNull
  public final TextView tvMsg;

  /**
   * Reachable only from bind, which passes a found view for each of the seven children.
   */
  private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRetry,
      @NonNull ImageButton commonTitlebarLeftbutton, @NonNull ImageView ivState,
      @NonNull SwipeRefreshLayout layoutRefresh, @NonNull ConstraintLayout layoutState,
      @NonNull RecyclerView rvNoti, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.ivState = ivState;
    this.layoutRefresh = layoutRefresh;
    this.layoutState = layoutState;
    this.rvNoti = rvNoti;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // id always holds the ID currently being looked up, so a break leaves it naming the failed
    // view. With btn_retry present and common_titlebar_leftbutton absent, for example, the error
    // names common_titlebar_leftbutton.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.common_titlebar_leftbutton;
      // The generic result of findChildViewById is cast to ImageButton on assignment. So a view
      // with this ID that is not an ImageButton throws ClassCastException here instead of the
      // missing-view error.
      ImageButton commonTitlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarLeftbutton == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_state;
      ConstraintLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_noti;
      RecyclerView rvNoti = ViewBindings.findChildViewById(rootView, id);
      if (rvNoti == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Only reached with all seven views found; the cast requires a LinearLayout root.
      return new ActivityNotificationBinding((LinearLayout) rootView, btnRetry,
          commonTitlebarLeftbutton, ivState, layoutRefresh, layoutState, rvNoti, tvMsg);
    }
    // Turns the failed ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
