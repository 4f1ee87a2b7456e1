/*
 * Binds the feedback_view layout, a LinearLayout root with twelve required children, into one
 * object that exposes each child as a typed field. The children include a ListView, an empty-state
 * image and tip, several quick-feedback text views, an input field and a send text view. bind
 * looks them up in a fixed order and stops at the first missing one, reporting its resource name.
 * Both inflate overloads end in bind, which alone calls the private constructor with all thirteen
 * views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CSendEdit;

public final class FeedbackViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fbEmptyIcon;

  @NonNull
  public final RelativeLayout feedbackBottom;

  /**
   * Despite its name, this field holds a RelativeLayout; the actual list is talkFbList.
   */
  @NonNull
  public final RelativeLayout listView;

  @NonNull
  public final RelativeLayout quicklyFeedback;

  @NonNull
  public final TextView quicklyFeedbackBad;

  @NonNull
  public final TextView quicklyFeedbackGood;

  @NonNull
  public final TextView quicklyFeedbackSo;

  @NonNull
  public final TextView quicklyFeedbackTip;

  @NonNull
  public final TextView sendFeedback;

  @NonNull
  public final CSendEdit sendFeedbackInput;

  @NonNull
  public final TextView suggestionEmptyTip;

  /**
   * The only ListView in this binding, found under R.id.talk_fb_list.
   */
  @NonNull
  public final ListView talkFbList;

  private FeedbackViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView fbEmptyIcon,
      @NonNull RelativeLayout feedbackBottom, @NonNull RelativeLayout listView,
      @NonNull RelativeLayout quicklyFeedback, @NonNull TextView quicklyFeedbackBad,
      @NonNull TextView quicklyFeedbackGood, @NonNull TextView quicklyFeedbackSo,
      @NonNull TextView quicklyFeedbackTip, @NonNull TextView sendFeedback,
      @NonNull CSendEdit sendFeedbackInput, @NonNull TextView suggestionEmptyTip,
      @NonNull ListView talkFbList) {
    this.rootView = rootView;
    this.fbEmptyIcon = fbEmptyIcon;
    this.feedbackBottom = feedbackBottom;
    this.listView = listView;
    this.quicklyFeedback = quicklyFeedback;
    this.quicklyFeedbackBad = quicklyFeedbackBad;
    this.quicklyFeedbackGood = quicklyFeedbackGood;
    this.quicklyFeedbackSo = quicklyFeedbackSo;
    this.quicklyFeedbackTip = quicklyFeedbackTip;
    this.sendFeedback = sendFeedback;
    this.sendFeedbackInput = sendFeedbackInput;
    this.suggestionEmptyTip = suggestionEmptyTip;
    this.talkFbList = talkFbList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while the inflater never attaches; the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups share one error path. id always holds the identifier of the search in
    // progress, so the order here decides which view is named when several are missing. For
    // example, if both send_feedback and talk_fb_list are absent, only send_feedback is reported.
    missingId: {
      id = R.id.fb_empty_icon;
      ImageView fbEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (fbEmptyIcon == null) {
        break missingId;
      }

      id = R.id.feedback_bottom;
      RelativeLayout feedbackBottom = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBottom == null) {
        break missingId;
      }

      // The found view is assigned as a RelativeLayout; a view of another type under this id
      // throws ClassCastException at this assignment.
      id = R.id.listView;
      RelativeLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.quickly_feedback;
      RelativeLayout quicklyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedback == null) {
        break missingId;
      }

      id = R.id.quickly_feedback_bad;
      TextView quicklyFeedbackBad = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedbackBad == null) {
        break missingId;
      }

      id = R.id.quickly_feedback_good;
      TextView quicklyFeedbackGood = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedbackGood == null) {
        break missingId;
      }

      id = R.id.quickly_feedback_so;
      TextView quicklyFeedbackSo = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedbackSo == null) {
        break missingId;
      }

      id = R.id.quickly_feedback_tip;
      TextView quicklyFeedbackTip = ViewBindings.findChildViewById(rootView, id);
      if (quicklyFeedbackTip == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      TextView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.send_feedback_input;
      CSendEdit sendFeedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackInput == null) {
        break missingId;
      }

      id = R.id.suggestion_empty_tip;
      TextView suggestionEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEmptyTip == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds are all twelve children known to be present.
      id = R.id.talk_fb_list;
      ListView talkFbList = ViewBindings.findChildViewById(rootView, id);
      if (talkFbList == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FeedbackViewBinding((LinearLayout) rootView, fbEmptyIcon, feedbackBottom,
          listView, quicklyFeedback, quicklyFeedbackBad, quicklyFeedbackGood, quicklyFeedbackSo,
          quicklyFeedbackTip, sendFeedback, sendFeedbackInput, suggestionEmptyTip, talkFbList);
    }
    // Reached only through a break; the numeric id becomes its resource name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
