/*
 * Keeps typed references to the views of the tab_bottom layout, so callers can reach each tab's
 * container, icon and label without repeated lookups. Either inflate method builds the tree from
 * R.layout.tab_bottom_layout and passes it to bind. bind looks up every required child by ID,
 * wraps the life_tab_bubble child in its own LayoutTabBubbleBinding, and only then calls the
 * private constructor. If any child is missing, bind stops at the first one and throws rather than
 * return a partly filled object, so every public field is set once an instance exists.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class TabBottomLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the inflated tree; getRoot returns it, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBootomTab;

  @NonNull
  public final ConstraintLayout clSmartAssistantLeftCenter;

  @NonNull
  public final LinearLayout flSmartAssistantCenter;

  @NonNull
  public final FrameLayout flSmartAssistantLeft;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries the icon_noti_unread ID,
   * with no narrower type check.
   */
  @NonNull
  public final View iconNotiUnread;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLife;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivSmartCenter;

  @NonNull
  public final ImageView ivSmartLeft;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivWeather;

  /**
   * Built by passing the life_tab_bubble view to LayoutTabBubbleBinding.bind, so code reaches the
   * bubble's inner views through this object rather than through a bare view.
   */
  @NonNull
  public final LayoutTabBubbleBinding lifeTabBubble;

  @NonNull
  public final LinearLayout llLife;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final ConstraintLayout llSmartAssistantLeft;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final TextView tvAssistant;

  @NonNull
  public final TextView tvLife;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvWeather;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check; the
   * constructor only stores the references.
   */
  private TabBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBootomTab,
      @NonNull ConstraintLayout clSmartAssistantLeftCenter,
      @NonNull LinearLayout flSmartAssistantCenter, @NonNull FrameLayout flSmartAssistantLeft,
      @NonNull View iconNotiUnread, @NonNull ImageView ivBg, @NonNull ImageView ivLife,
      @NonNull ImageView ivMap, @NonNull ImageView ivSmartCenter, @NonNull ImageView ivSmartLeft,
      @NonNull ImageView ivUser, @NonNull ImageView ivWeather,
      @NonNull LayoutTabBubbleBinding lifeTabBubble, @NonNull LinearLayout llLife,
      @NonNull LinearLayout llMap, @NonNull ConstraintLayout llSmartAssistantLeft,
      @NonNull LinearLayout llUser, @NonNull LinearLayout llWeather, @NonNull TextView tvAssistant,
      @NonNull TextView tvLife, @NonNull TextView tvMap, @NonNull TextView tvUser,
      @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.clBootomTab = clBootomTab;
    this.clSmartAssistantLeftCenter = clSmartAssistantLeftCenter;
    this.flSmartAssistantCenter = flSmartAssistantCenter;
    this.flSmartAssistantLeft = flSmartAssistantLeft;
    this.iconNotiUnread = iconNotiUnread;
    this.ivBg = ivBg;
    this.ivLife = ivLife;
    this.ivMap = ivMap;
    this.ivSmartCenter = ivSmartCenter;
    this.ivSmartLeft = ivSmartLeft;
    this.ivUser = ivUser;
    this.ivWeather = ivWeather;
    this.lifeTabBubble = lifeTabBubble;
    this.llLife = llLife;
    this.llMap = llMap;
    this.llSmartAssistantLeft = llSmartAssistantLeft;
    this.llUser = llUser;
    this.llWeather = llWeather;
    this.tvAssistant = tvAssistant;
    this.tvLife = tvLife;
    this.tvMap = tvMap;
    this.tvUser = tvUser;
    this.tvWeather = tvWeather;
  }

  /**
   * Returns the same root on every call; this is the view to add to a parent yourself when inflate
   * was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and the caller
   * must place getRoot itself.
   */
  @NonNull
  public static TabBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given: a non-null parent still lets the
    // inflater build layout parameters for the root from it, while the actual addView happens
    // below only when asked.
    View root = inflater.inflate(R.layout.tab_bottom_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBottomLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after the block can still read which
    // ID was being looked up.
    int id;
    // Each lookup first writes its ID into id and breaks out of this block on null, so the code
    // after the block sees the ID that failed; lookups run in this fixed order, so when several
    // views are absent the first one checked is reported.
    missingId: {
      id = R.id.cl_bootom_tab;
      // The search covers the views below rootView; a view of the wrong class for a typed local
      // fails with a ClassCastException at the assignment, not with the missing-view exception.
      ConstraintLayout clBootomTab = ViewBindings.findChildViewById(rootView, id);
      if (clBootomTab == null) {
        break missingId;
      }

      id = R.id.cl_smart_assistant_left_center;
      ConstraintLayout clSmartAssistantLeftCenter = ViewBindings.findChildViewById(rootView, id);
      if (clSmartAssistantLeftCenter == null) {
        break missingId;
      }

      id = R.id.fl_smart_assistant_center;
      LinearLayout flSmartAssistantCenter = ViewBindings.findChildViewById(rootView, id);
      if (flSmartAssistantCenter == null) {
        break missingId;
      }

      id = R.id.fl_smart_assistant_left;
      FrameLayout flSmartAssistantLeft = ViewBindings.findChildViewById(rootView, id);
      if (flSmartAssistantLeft == null) {
        break missingId;
      }

      id = R.id.icon_noti_unread;
      View iconNotiUnread = ViewBindings.findChildViewById(rootView, id);
      if (iconNotiUnread == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_life;
      ImageView ivLife = ViewBindings.findChildViewById(rootView, id);
      if (ivLife == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.iv_smart_center;
      ImageView ivSmartCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartCenter == null) {
        break missingId;
      }

      id = R.id.iv_smart_left;
      ImageView ivSmartLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartLeft == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.life_tab_bubble;
      // Fetched as a plain View first so that its absence is reported by the life_tab_bubble ID,
      // like every other required view.
      View lifeTabBubble = ViewBindings.findChildViewById(rootView, id);
      if (lifeTabBubble == null) {
        break missingId;
      }
      // Whatever the nested bind does with the bubble's own children happens inside that call;
      // this method adds no further check on its result.
      LayoutTabBubbleBinding binding_lifeTabBubble = LayoutTabBubbleBinding.bind(lifeTabBubble);

      id = R.id.ll_life;
      LinearLayout llLife = ViewBindings.findChildViewById(rootView, id);
      if (llLife == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_smart_assistant_left;
      ConstraintLayout llSmartAssistantLeft = ViewBindings.findChildViewById(rootView, id);
      if (llSmartAssistantLeft == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.tv_assistant;
      TextView tvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistant == null) {
        break missingId;
      }

      id = R.id.tv_life;
      TextView tvLife = ViewBindings.findChildViewById(rootView, id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new TabBottomLayoutBinding((ConstraintLayout) rootView, clBootomTab,
          clSmartAssistantLeftCenter, flSmartAssistantCenter, flSmartAssistantLeft, iconNotiUnread,
          ivBg, ivLife, ivMap, ivSmartCenter, ivSmartLeft, ivUser, ivWeather,
          binding_lifeTabBubble, llLife, llMap, llSmartAssistantLeft, llUser, llWeather,
          tvAssistant, tvLife, tvMap, tvUser, tvWeather);
    }
    // getResourceName gives the full package:type/entry name; for example, if ll_map is absent
    // while every earlier ID was found, id still holds R.id.ll_map and the message ends in
    // :id/ll_map.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message names the ID, which tells
    // the caller which layout element is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
