/*
 * Binds layout_model_setting_two: inflate builds the tree from that resource, optionally attaches
 * it to a parent, and passes the root to bind. bind finds a content container, slideView and two
 * text views and then constructs the binding. It holds the same fields as
 * LayoutModelSettingThreeBinding except tvModelThird, and no returned binding has a null field.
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

public final class LayoutModelSettingTwoBinding implements ViewBinding {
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

  /**
   * Only bind calls this, once all four references are known to be non-null.
   */
  private LayoutModelSettingTwoBinding(@NonNull RCConstraintLayout rootView,
      @NonNull RCConstraintLayout modelContent, @NonNull CardView slideView,
      @NonNull TextView tvModelFirst, @NonNull TextView tvModelSecond) {
    this.rootView = rootView;
    this.modelContent = modelContent;
    this.slideView = slideView;
    this.tvModelFirst = tvModelFirst;
    this.tvModelSecond = tvModelSecond;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelSettingTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent before bind, so if a lookup fails the root stays attached. parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutModelSettingTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_model_setting_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelSettingTwoBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null. Example: if modelContent and
    // slideView are found but tvModelFirst is not, the break leaves id at R.id.tvModelFirst and
    // tvModelSecond is never looked up.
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

      // A root that is not an RCConstraintLayout throws ClassCastException at this cast, but only
      // after all four children were found.
      return new LayoutModelSettingTwoBinding((RCConstraintLayout) rootView, modelContent,
          slideView, tvModelFirst, tvModelSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
