/*
 * Binds begin_guide_option_1, a ConstraintLayout holding a Guideline, the layoutOptions
 * LinearLayout, title and description text, and two text views named nextBt and nextBtUnselect.
 * Callers inflate the layout, which goes through bind, or bind a view they already have. bind
 * finds all six children by ID in order and throws with the name of the first one missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class BeginGuideOption1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that other views are positioned against; bind still
   * requires it, so removing it from the layout makes binding throw.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Only the container is bound; any views it holds get no fields here.
   */
  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final TextView nextBt;

  /**
   * nextBt and nextBtUnselect are separate views that bind both requires; this class does not
   * switch between them.
   */
  @NonNull
  public final TextView nextBtUnselect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private BeginGuideOption1Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull LinearLayout layoutOptions, @NonNull TextView nextBt,
      @NonNull TextView nextBtUnselect, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutOptions = layoutOptions;
    this.nextBt = nextBt;
    this.nextBtUnselect = nextBtUnselect;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuideOption1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuideOption1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning the inflated root; with attachToParent true the root is
    // added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.begin_guide_option_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginGuideOption1Binding bind(@NonNull View rootView) {
    // Lookups run in field order. For example, if tv_desc is absent, guideline through
    // next_bt_unselect are found first, the break leaves id at tv_desc, and tv_title is never
    // searched.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.next_bt;
      TextView nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.next_bt_unselect;
      TextView nextBtUnselect = ViewBindings.findChildViewById(rootView, id);
      if (nextBtUnselect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, matching the rootView field and
      // the return type of getRoot.
      return new BeginGuideOption1Binding((ConstraintLayout) rootView, guideline, layoutOptions,
          nextBt, nextBtUnselect, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
