/*
 * Holds typed references to the eleven child views of R.layout.humidity_card, so callers skip
 * repeated findViewById lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by ID in a fixed order and either returns a fully populated
 * binding or throws, naming the first ID it could not find. Every field is final and set once in
 * the private constructor, so each inflated tree needs its own binding object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.container.humidity.view.HumidityPointerView;
import com.alnenor.container.humidity.view.HumidityViewV2;

public final class HumidityCardBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot. Its type is fixed by the cast in bind, so the
   * top-level element of the layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeHorizontalFrameLayout flLayout;

  @NonNull
  public final HumidityViewV2 humidityView;

  @NonNull
  public final TextView leftTitle1;

  @NonNull
  public final TextView leftTitle2;

  @NonNull
  public final TextView leftTitle3;

  @NonNull
  public final TextView leftTitle4;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final HorizontalScrollView nestScrollView;

  @NonNull
  public final HumidityPointerView pointer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private HumidityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeHorizontalFrameLayout flLayout, @NonNull HumidityViewV2 humidityView,
      @NonNull TextView leftTitle1, @NonNull TextView leftTitle2, @NonNull TextView leftTitle3,
      @NonNull TextView leftTitle4, @NonNull LinearLayout llTitle,
      @NonNull HorizontalScrollView nestScrollView, @NonNull HumidityPointerView pointer,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.humidityView = humidityView;
    this.leftTitle1 = leftTitle1;
    this.leftTitle2 = leftTitle2;
    this.leftTitle3 = leftTitle3;
    this.leftTitle4 = leftTitle4;
    this.llTitle = llTitle;
    this.nestScrollView = nestScrollView;
    this.pointer = pointer;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HumidityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing can be attached, so attachToParent is passed as false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HumidityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the returned view is the layout's own root
    // rather than the parent. The parent is still passed so the inflater can build layout params
    // for that root. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.humidity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumidityCardBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block, and control reaches the return only
    // when all lookups succeed. Falling out of the block therefore always means a view is missing.
    // Lookups run in field order, so if both leftTitle2 and tvTitle are absent, only leftTitle2 is
    // reported.
    missingId: {
      id = R.id.flLayout;
      HomeHorizontalFrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.humidityView;
      HumidityViewV2 humidityView = ViewBindings.findChildViewById(rootView, id);
      if (humidityView == null) {
        break missingId;
      }

      id = R.id.leftTitle1;
      TextView leftTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle1 == null) {
        break missingId;
      }

      id = R.id.leftTitle2;
      TextView leftTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle2 == null) {
        break missingId;
      }

      id = R.id.leftTitle3;
      TextView leftTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle3 == null) {
        break missingId;
      }

      id = R.id.leftTitle4;
      TextView leftTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle4 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      HorizontalScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.pointer;
      HumidityPointerView pointer = ViewBindings.findChildViewById(rootView, id);
      if (pointer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind receives a view inflated from a different layout.
      return new HumidityCardBinding((ConstraintLayout) rootView, flLayout, humidityView, leftTitle1,
          leftTitle2, leftTitle3, leftTitle4, llTitle, nestScrollView, pointer, tvTitle,
          viewDivider);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
