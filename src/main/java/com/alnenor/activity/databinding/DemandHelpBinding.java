/*
 * Inflates the demand_help layout and resolves six of its child views into final fields of one
 * object: two TextViews, three CTextView items and a RelativeLayout. Both inflate overloads funnel
 * into bind, and bind is the only caller of the private constructor, so an instance exists only
 * when all six views were found. Callers either inflate a fresh tree or hand bind a root they
 * already inflated, then place getRoot on screen.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class DemandHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CTextView item1;

  @NonNull
  public final CTextView item2;

  @NonNull
  public final CTextView item3;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind, which has already checked each argument for null, is the only way to
   * obtain an instance.
   */
  private DemandHelpBinding(@NonNull RelativeLayout rootView, @NonNull CTextView item1,
      @NonNull CTextView item2, @NonNull CTextView item3, @NonNull TextView subTitle,
      @NonNull RelativeLayout tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.subTitle = subTitle;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemandHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemandHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets a non-null parent build the root's LayoutParams
    // without adding it; the add happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.demand_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemandHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break here skips the return and falls through to the throw, with id still holding the
    // failed lookup: if item_1 and item_2 are found but item_3 is not, the message names item_3.
    // Only the first missing view in this order is reported.
    missingId: {
      id = R.id.item_1;
      CTextView item1 = ViewBindings.findChildViewById(rootView, R.id.item_1);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      CTextView item2 = ViewBindings.findChildViewById(rootView, R.id.item_2);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      CTextView item3 = ViewBindings.findChildViewById(rootView, R.id.item_3);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tip;
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, R.id.tip);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new DemandHelpBinding((RelativeLayout) rootView, item1, item2, item3, subTitle, tip,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
