/*
 * Turns the layout_mine_find layout into typed view references: inflate builds the tree from that
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind looks up
 * eleven child views by id and hands them, with the root, to the private constructor. Callers then
 * use the public final fields and getRoot. Since bind constructs the object only after every
 * lookup succeeds, each field of a returned binding is non-null; a missing child or a root of
 * another type makes bind throw instead.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.ExposureView;
import com.alnenor.framework.view.RCConstraintLayout;
import com.youth.banner.Banner;

public final class LayoutMineFindBinding implements ViewBinding {
  /**
   * Root of the tree, private so it is reached only through getRoot.
   */
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final Banner bannerRenewalReminder;

  @NonNull
  public final ConstraintLayout clFindContent;

  @NonNull
  public final ExposureView exposure;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final ImageView ivRenewalArrow;

  @NonNull
  public final LinearLayout layoutRenewalReminder;

  @NonNull
  public final LinearLayout llViewMore;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  /**
   * Called only from bind after all lookups have succeeded, so it stores the references without
   * checking them.
   */
  private LayoutMineFindBinding(@NonNull RCConstraintLayout rootView,
      @NonNull Banner bannerRenewalReminder, @NonNull ConstraintLayout clFindContent,
      @NonNull ExposureView exposure, @NonNull ImageView ivMore, @NonNull ImageView ivReminder,
      @NonNull ImageView ivRenewalArrow, @NonNull LinearLayout layoutRenewalReminder,
      @NonNull LinearLayout llViewMore, @NonNull TextView modelTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.bannerRenewalReminder = bannerRenewalReminder;
    this.clFindContent = clFindContent;
    this.exposure = exposure;
    this.ivMore = ivMore;
    this.ivReminder = ivReminder;
    this.ivRenewalArrow = ivRenewalArrow;
    this.layoutRenewalReminder = layoutRenewalReminder;
    this.llViewMore = llViewMore;
    this.modelTitle = modelTitle;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
  }

  /**
   * Narrows ViewBinding's return type to RCConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LayoutMineFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent is still
    // used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_mine_find, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is added before bind runs, so if bind throws the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineFindBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // Each step sets id before its lookup, so at a break id names the child that was not found.
    // Example: if the banner and clFindContent are found but exposure is not, id is R.id.exposure
    // at the break and the eight later views are never looked up.
    missingId: {
      id = R.id.banner_renewal_reminder;
      Banner bannerRenewalReminder = ViewBindings.findChildViewById(rootView, R.id.banner_renewal_reminder);
      if (bannerRenewalReminder == null) {
        break missingId;
      }

      id = R.id.clFindContent;
      ConstraintLayout clFindContent = ViewBindings.findChildViewById(rootView, R.id.clFindContent);
      if (clFindContent == null) {
        break missingId;
      }

      id = R.id.exposure;
      ExposureView exposure = ViewBindings.findChildViewById(rootView, R.id.exposure);
      if (exposure == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reminder;
      ImageView ivReminder = ViewBindings.findChildViewById(rootView, R.id.iv_reminder);
      if (ivReminder == null) {
        break missingId;
      }

      id = R.id.ivRenewalArrow;
      ImageView ivRenewalArrow = ViewBindings.findChildViewById(rootView, R.id.ivRenewalArrow);
      if (ivRenewalArrow == null) {
        break missingId;
      }

      id = R.id.layout_renewal_reminder;
      LinearLayout layoutRenewalReminder = ViewBindings.findChildViewById(rootView, R.id.layout_renewal_reminder);
      if (layoutRenewalReminder == null) {
        break missingId;
      }

      id = R.id.llViewMore;
      LinearLayout llViewMore = ViewBindings.findChildViewById(rootView, R.id.llViewMore);
      if (llViewMore == null) {
        break missingId;
      }

      id = R.id.modelTitle;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, R.id.modelTitle);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tvMore);
      if (tvMore == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast still throws ClassCastException
      // if the root is not an RCConstraintLayout.
      return new LayoutMineFindBinding((RCConstraintLayout) rootView, bannerRenewalReminder,
          clFindContent, exposure, ivMore, ivReminder, ivRenewalArrow, layoutRenewalReminder,
          llViewMore, modelTitle, recyclerView, tvMore);
    }
    // Runs only after a break. getResourceName turns id into its package:type/entry name, so in
    // the example above the message ends with id/exposure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
