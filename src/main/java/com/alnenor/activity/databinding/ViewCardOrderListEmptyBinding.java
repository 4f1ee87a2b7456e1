/*
 * Inflates or wraps the view_card_order_list_empty layout, whose root is a single TextView. The
 * binding exposes that one TextView twice, through getRoot and as content, so no child lookup
 * takes place.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class ViewCardOrderListEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, so text set through content shows in the view that getRoot
   * returns.
   */
  @NonNull
  public final TextView content;

  private ViewCardOrderListEmptyBinding(@NonNull TextView rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardOrderListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardOrderListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_order_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardOrderListEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this check makes a null argument fail with a
    // NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because content is the root itself, a cast replaces a child lookup; a root that is not a
    // TextView throws ClassCastException here.
    TextView content = (TextView) rootView;

    return new ViewCardOrderListEmptyBinding((TextView) rootView, content);
  }
}
