/*
 * Binds a view tree rooted in a ConstraintLayout to fourteen typed child fields. inflate builds
 * the tree from layout_leaf_feed_back_dialog and passes its root to bind, which looks up each
 * child by id in a fixed order and builds the binding only once all fourteen are found. The first
 * missing id stops the search and its resource name goes into the thrown NullPointerException, so
 * later missing ids are not reported. Four fields are LeafFeedbackTextView and two are plain View,
 * typed as the lookups declare them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.leafmap.view.LeafFeedbackTextView;

public final class LayoutLeafFeedBackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held only as a View, so callers need a cast to reach any subtype methods.
   */
  @NonNull
  public final View btnCloseCard;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLeafColor;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final LeafFeedbackTextView tvStatus1;

  @NonNull
  public final LeafFeedbackTextView tvStatus2;

  @NonNull
  public final LeafFeedbackTextView tvStatus3;

  @NonNull
  public final LeafFeedbackTextView tvStatus4;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewBac;

  @NonNull
  public final ImageView viewBg;

  private LayoutLeafFeedBackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnCloseCard, @NonNull ImageView ivImageView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTitle, @NonNull TextView tvDate, @NonNull TextView tvLeafColor,
      @NonNull TextView tvPlace, @NonNull LeafFeedbackTextView tvStatus1,
      @NonNull LeafFeedbackTextView tvStatus2, @NonNull LeafFeedbackTextView tvStatus3,
      @NonNull LeafFeedbackTextView tvStatus4, @NonNull TextView tvSubmit, @NonNull View viewBac,
      @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.btnCloseCard = btnCloseCard;
    this.ivImageView = ivImageView;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.tvDate = tvDate;
    this.tvLeafColor = tvLeafColor;
    this.tvPlace = tvPlace;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
    this.tvStatus4 = tvStatus4;
    this.tvSubmit = tvSubmit;
    this.viewBac = viewBac;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafFeedBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; the caller must add getRoot()
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeafFeedBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_leaf_feed_back_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as its root is a ConstraintLayout
   * holding all fourteen ids.
   */
  @NonNull
  public static LayoutLeafFeedBackDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id
    int id;
    missingId: {
      // Each lookup writes id before searching, so whichever lookup fails leaves its own id for
      // the exception message.
      id = R.id.btn_close_card;
      View btnCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCard == null) {
        break missingId;
      }

      id = R.id.ivImageView;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLeafColor;
      TextView tvLeafColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLeafColor == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_status1;
      // findChildViewById is generic, so the result is typed by this declaration; a view of
      // another class with this id fails here with ClassCastException.
      LeafFeedbackTextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_status2;
      LeafFeedbackTextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_status3;
      LeafFeedbackTextView tvStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus3 == null) {
        break missingId;
      }

      id = R.id.tv_status4;
      LeafFeedbackTextView tvStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus4 == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new LayoutLeafFeedBackDialogBinding((ConstraintLayout) rootView, btnCloseCard,
          ivImageView, llContent, llTitle, tvDate, tvLeafColor, tvPlace, tvStatus1, tvStatus2,
          tvStatus3, tvStatus4, tvSubmit, viewBac, viewBg);
    }
    // Reached only through a break, with id holding the first id not found; getResourceName turns
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
