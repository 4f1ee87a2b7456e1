/*
 * Binds the begin_guide_option_permission layout, whose views include the btnAgree and tvSkip text
 * views, two check boxes, two RCConstraintLayout containers, two images and more text views. The
 * inflate overloads create the layout and pass the root to bind. bind fetches thirteen child views
 * by ID in field order and throws on the first one missing. A returned instance therefore has all
 * fourteen fields, root included, set and final, and callers read the views straight from it
 * instead of searching the hierarchy.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class BeginGuideOptionPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox2;

  /**
   * Typed as RCConstraintLayout, so a view of another class under this ID makes the assignment in
   * bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RCConstraintLayout clNotifyLayout;

  @NonNull
  public final RCConstraintLayout clPermissionLayout;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Each field is looked up by the ID of the same name, e.g. tv4 by R.id.tv4.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only place that creates instances, after checking every argument.
   */
  private BeginGuideOptionPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAgree, @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2,
      @NonNull RCConstraintLayout clNotifyLayout, @NonNull RCConstraintLayout clPermissionLayout,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.clNotifyLayout = clNotifyLayout;
    this.clPermissionLayout = clPermissionLayout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuideOptionPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuideOptionPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return parent instead of the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.begin_guide_option_permission, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps root, not parent, so getRoot returns the inflated layout even when it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static BeginGuideOptionPermissionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null; if both checkBox2 and tvTitle were
      // absent, checkBox2 is the one named.
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.clNotifyLayout;
      // A view found here but of a different class fails on this assignment, before the null check
      // is reached.
      RCConstraintLayout clNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clNotifyLayout == null) {
        break missingId;
      }

      id = R.id.clPermissionLayout;
      RCConstraintLayout clPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPermissionLayout == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BeginGuideOptionPermissionBinding((ConstraintLayout) rootView, btnAgree, checkBox,
          checkBox2, clNotifyLayout, clPermissionLayout, iv1, iv2, tv1, tv2, tv4, tv5, tvSkip,
          tvTitle);
    }
    // id holds the last ID tried, which is the missing one, because every break comes right after
    // the assignment for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
