/*
 * Binds the activity_card_order_v2 layout to typed view fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves six required child views by id and either
 * returns a binding holding all of them or throws. Views are looked up once here, so callers reuse
 * the fields instead of searching the tree again. The root must be a ConstraintLayout, since bind
 * casts it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alnenor.activity.R;

public final class ActivityCardOrderV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCardOrderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backArrow, @NonNull FrameLayout flTitle, @NonNull TabLayout tabLayout,
      @NonNull TextView tvReset, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.flTitle = flTitle;
    this.tabLayout = tabLayout;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardOrderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes this return the layout root instead of parent, so bind
    // searches the right tree. Attaching is left to addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_order_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardOrderV2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed. Lookups
    // run in declaration order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.backArrow;
      ImageButton backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityCardOrderV2Binding((ConstraintLayout) rootView, backArrow, flTitle,
          tabLayout, tvReset, tvTitle, viewPager);
    }
    // getResourceName gives a readable name such as package:id/tabLayout, so the message names the
    // view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
