/*
 * Binds layout_model_setting_three: inflate builds the tree from that resource, optionally
 * attaches it, and hands the root to bind. bind finds the content container, slideView and three
 * text views before constructing the binding. Every field of a returned binding is non-null
 * because construction happens only after all five lookups pass.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutModelSettingThreeBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final RCConstraintLayout modelContent;

  @NonNull
  public final CardView slideView;

  @NonNull
  public final TextView tvModelFirst;

  @NonNull
  public final TextView tvModelSecond;

  @NonNull
  public final TextView tvModelThird;

  /**
   * Reached only through bind, so its arguments are already checked.
   */
  private LayoutModelSettingThreeBinding(@NonNull RCConstraintLayout rootView,
      @NonNull RCConstraintLayout modelContent, @NonNull CardView slideView,
      @NonNull TextView tvModelFirst, @NonNull TextView tvModelSecond,
      @NonNull TextView tvModelThird) {
    this.rootView = rootView;
    this.modelContent = modelContent;
    this.slideView = slideView;
    this.tvModelFirst = tvModelFirst;
    this.tvModelSecond = tvModelSecond;
    this.tvModelThird = tvModelThird;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelSettingThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout parameters to the inflater; attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static LayoutModelSettingThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_model_setting_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelSettingThreeBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // The ids checked here include all four that LayoutModelSettingTwoBinding.bind checks, so a
    // root this method accepts also passes that one. Example: if only tvModelThird is missing, the
    // first four lookups succeed and the break leaves id at R.id.tvModelThird.
    missingId: {
      id = R.id.modelContent;
      RCConstraintLayout modelContent = ViewBindings.findChildViewById(rootView, R.id.modelContent);
      if (modelContent == null) {
        break missingId;
      }

      id = R.id.slideView;
      CardView slideView = ViewBindings.findChildViewById(rootView, R.id.slideView);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tvModelFirst;
      TextView tvModelFirst = ViewBindings.findChildViewById(rootView, R.id.tvModelFirst);
      if (tvModelFirst == null) {
        break missingId;
      }

      id = R.id.tvModelSecond;
      TextView tvModelSecond = ViewBindings.findChildViewById(rootView, R.id.tvModelSecond);
      if (tvModelSecond == null) {
        break missingId;
      }

      id = R.id.tvModelThird;
      TextView tvModelThird = ViewBindings.findChildViewById(rootView, R.id.tvModelThird);
      if (tvModelThird == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root of another class throws
      // ClassCastException here.
      return new LayoutModelSettingThreeBinding((RCConstraintLayout) rootView, modelContent,
          slideView, tvModelFirst, tvModelSecond, tvModelThird);
    }
    // Resolves id to its full resource name, so the example above reports tvModelThird.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
