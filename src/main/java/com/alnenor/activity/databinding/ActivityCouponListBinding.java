/*
 * Binds the activity_coupon_list layout to nine typed fields: two ConstraintLayout containers, two
 * images, a RecyclerView, a CommonTitleBar and three text views. inflate creates the view tree and
 * delegates to bind, which looks each one up by id. bind builds the binding only after all nine
 * are found; otherwise it throws, naming the first absent id. The root must be a ConstraintLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.title.CommonTitleBar;

public final class ActivityCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clUnLogin;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivUnLogin;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvUnLogin;

  /**
   * Arguments are taken in the same order bind resolves them. The constructor does no checks
   * because bind has already rejected any missing view.
   */
  private ActivityCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clUnLogin,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivUnLogin, @NonNull RecyclerView rlList,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvEmpty, @NonNull TextView tvGoLogin,
      @NonNull TextView tvUnLogin) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clUnLogin = clUnLogin;
    this.ivEmpty = ivEmpty;
    this.ivUnLogin = ivUnLogin;
    this.rlList = rlList;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
    this.tvGoLogin = tvGoLogin;
    this.tvUnLogin = tvUnLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value the layout root, which is what bind
    // expects. Attaching happens afterwards via addView, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Nine lookups, each setting id first, so breaking out leaves id at the view that was not
    // found. Lookups run in field order, so with several missing views the earliest one is
    // reported.
    missingId: {
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_un_login;
      ConstraintLayout clUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (clUnLogin == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_un_login;
      ImageView ivUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivUnLogin == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, and the result is
      // cast to CommonTitleBar. A different view type under this id throws ClassCastException.
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_un_login;
      TextView tvUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLogin == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast requires a
      // ConstraintLayout.
      return new ActivityCouponListBinding((ConstraintLayout) rootView, clEmpty, clUnLogin, ivEmpty,
          ivUnLogin, rlList, titleBar, tvEmpty, tvGoLogin, tvUnLogin);
    }
    // The message carries the name in package:id/entry form, for example package:id/tv_go_login
    // when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
