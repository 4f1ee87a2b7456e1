/*
 * Binds the layout_typhoon_choose_model_detail tree, whose root is a LinearLayout, exposing that
 * root both through getRoot() and as layoutModelDetail. LayoutTyphoonChooseModelBinding.bind uses
 * this binding for its modelContent include.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class LayoutTyphoonChooseModelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind stores the cast root here rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout layoutModelDetail;

  private LayoutTyphoonChooseModelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutModelDetail) {
    this.rootView = rootView;
    this.layoutModelDetail = layoutModelDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonChooseModelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonChooseModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_typhoon_choose_model_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonChooseModelDetailBinding bind(@NonNull View rootView) {
    // With no child lookups, a null view is the only missing-view case, and it throws
    // NullPointerException with the message rootView. A view of another type fails at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layoutModelDetail = (LinearLayout) rootView;

    return new LayoutTyphoonChooseModelDetailBinding((LinearLayout) rootView, layoutModelDetail);
  }
}
