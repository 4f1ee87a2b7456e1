/*
 * Gives typed access to the assistant_item_pop_window layout: the tvCopy, tvDelete, tvReport,
 * tvGiveLike and tvStepOn text views, two icons, four line views and a Group, all inside a
 * ConstraintLayout root. Callers inflate the layout, optionally attaching it, and bind looks up
 * each of the twelve child views by ID in a fixed order. It returns a binding only when every view
 * is found; otherwise it throws with the name of the first missing ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AssistantItemPopWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group acts on the views it references, so changing its visibility shows or
   * hides them together; which views it references is set in the layout.
   */
  @NonNull
  public final Group gpFeedback;

  @NonNull
  public final ImageView ivGiveLike;

  @NonNull
  public final ImageView ivStepOn;

  /**
   * The line fields are typed as plain View, so callers get only the base View API for them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineFour;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGiveLike;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvStepOn;

  private AssistantItemPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpFeedback, @NonNull ImageView ivGiveLike, @NonNull ImageView ivStepOn,
      @NonNull View line, @NonNull View lineFour, @NonNull View lineThree, @NonNull View lineTwo,
      @NonNull TextView tvCopy, @NonNull TextView tvDelete, @NonNull TextView tvGiveLike,
      @NonNull TextView tvReport, @NonNull TextView tvStepOn) {
    this.rootView = rootView;
    this.gpFeedback = gpFeedback;
    this.ivGiveLike = ivGiveLike;
    this.ivStepOn = ivStepOn;
    this.line = line;
    this.lineFour = lineFour;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvGiveLike = tvGiveLike;
    this.tvReport = tvReport;
    this.tvStepOn = tvStepOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantItemPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against a parent; a caller placing the view in a popup or container must size it there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantItemPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root; attaching is done by the addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.assistant_item_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantItemPopWindowBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so on a break the exception below names the
    // first of the twelve views, in this order, that was not found; views after it are not
    // searched.
    int id;
    missingId: {
      id = R.id.gp_feedback;
      Group gpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (gpFeedback == null) {
        break missingId;
      }

      id = R.id.iv_give_like;
      ImageView ivGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveLike == null) {
        break missingId;
      }

      id = R.id.iv_step_on;
      ImageView ivStepOn = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_four;
      View lineFour = ViewBindings.findChildViewById(rootView, id);
      if (lineFour == null) {
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_give_like;
      TextView tvGiveLike = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveLike == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_step_on;
      TextView tvStepOn = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast requires the inflated
      // layout's root to be a ConstraintLayout.
      return new AssistantItemPopWindowBinding((ConstraintLayout) rootView, gpFeedback, ivGiveLike,
          ivStepOn, line, lineFour, lineThree, lineTwo, tvCopy, tvDelete, tvGiveLike, tvReport,
          tvStepOn);
    }
    // Example: if tv_report is absent but every earlier view exists, id holds tv_report here and
    // the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
