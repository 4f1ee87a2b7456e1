/*
 * Binds the dialogue_answer_item layout, a LinearLayout root holding fifteen required child views,
 * to public final fields. Construction runs inflate, then bind, then the private constructor. bind
 * tries each id in a fixed order and stops at the first absent one, throwing with its resource
 * name; otherwise it passes every found view to the constructor. Three text fields use
 * FadeInTextView and the rest use TextView, ConstraintLayout or ImageView, so each id must be
 * declared with a compatible class in the layout.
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
import com.alnenor.view.FadeInTextView;

/**
 * An instance ties one inflated tree to its views. The fields are final, so binding a different
 * tree needs a new call to bind.
 */
public final class DialogueAnswerItemBinding implements ViewBinding {
  /**
   * Private root returned through getRoot, which is narrowed to LinearLayout so callers can use it
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assistantAnswerHide;

  /**
   * These three fields share the FadeInTextView type. The view found under each id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FadeInTextView assistantAnswerSuggestion;

  @NonNull
  public final FadeInTextView assistantAnswerSuggestionTips;

  @NonNull
  public final FadeInTextView assistantAnswerTv;

  /**
   * Seven ConstraintLayout containers follow. Each is found by its own id, so how they nest in the
   * layout does not matter as long as they sit below the root.
   */
  @NonNull
  public final ConstraintLayout clBottomFeedBack;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFeedBackLabel;

  @NonNull
  public final ConstraintLayout clGiveUpLabel;

  @NonNull
  public final ConstraintLayout clStepOnLabel;

  @NonNull
  public final ConstraintLayout clSuggestion;

  @NonNull
  public final ConstraintLayout clTextContainer;

  @NonNull
  public final ImageView ivFeedBackLabel;

  @NonNull
  public final ImageView ivGiveUp;

  @NonNull
  public final ImageView ivImageAssistant;

  @NonNull
  public final ImageView ivStepOn;

  /**
   * Sixteen arguments arrive in the same order as the fields. bind passes them by position, so a
   * change to the order here must be matched there, or views of the same type would silently swap.
   */
  private DialogueAnswerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assistantAnswerHide, @NonNull FadeInTextView assistantAnswerSuggestion,
      @NonNull FadeInTextView assistantAnswerSuggestionTips,
      @NonNull FadeInTextView assistantAnswerTv, @NonNull ConstraintLayout clBottomFeedBack,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clFeedBackLabel,
      @NonNull ConstraintLayout clGiveUpLabel, @NonNull ConstraintLayout clStepOnLabel,
      @NonNull ConstraintLayout clSuggestion, @NonNull ConstraintLayout clTextContainer,
      @NonNull ImageView ivFeedBackLabel, @NonNull ImageView ivGiveUp,
      @NonNull ImageView ivImageAssistant, @NonNull ImageView ivStepOn) {
    this.rootView = rootView;
    this.assistantAnswerHide = assistantAnswerHide;
    this.assistantAnswerSuggestion = assistantAnswerSuggestion;
    this.assistantAnswerSuggestionTips = assistantAnswerSuggestionTips;
    this.assistantAnswerTv = assistantAnswerTv;
    this.clBottomFeedBack = clBottomFeedBack;
    this.clContent = clContent;
    this.clFeedBackLabel = clFeedBackLabel;
    this.clGiveUpLabel = clGiveUpLabel;
    this.clStepOnLabel = clStepOnLabel;
    this.clSuggestion = clSuggestion;
    this.clTextContainer = clTextContainer;
    this.ivFeedBackLabel = ivFeedBackLabel;
    this.ivGiveUp = ivGiveUp;
    this.ivImageAssistant = ivImageAssistant;
    this.ivStepOn = ivStepOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut. With no parent, the root's layout_ attributes receive no parent-made
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root proper layout params and leaves
   * attachment to the caller. Passing true with a null parent throws at addView.
   */
  @NonNull
  public static DialogueAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogue_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if only iv_step_on is missing, fourteen lookups succeed, the last break leaves id
   * at R.id.iv_step_on, and the exception names that id.
   */
  @NonNull
  public static DialogueAnswerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.assistant_answer_hide;
      TextView assistantAnswerHide = ViewBindings.findChildViewById(rootView, id);
      if (assistantAnswerHide == null) {
        break missingId;
      }

      id = R.id.assistant_answer_suggestion;
      FadeInTextView assistantAnswerSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (assistantAnswerSuggestion == null) {
        break missingId;
      }

      id = R.id.assistant_answer_suggestion_tips;
      FadeInTextView assistantAnswerSuggestionTips = ViewBindings.findChildViewById(rootView, id);
      if (assistantAnswerSuggestionTips == null) {
        break missingId;
      }

      id = R.id.assistant_answer_tv;
      FadeInTextView assistantAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (assistantAnswerTv == null) {
        break missingId;
      }

      id = R.id.cl_bottom_feed_back;
      ConstraintLayout clBottomFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (clBottomFeedBack == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_feed_back_label;
      ConstraintLayout clFeedBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (clFeedBackLabel == null) {
        break missingId;
      }

      id = R.id.cl_give_up_label;
      ConstraintLayout clGiveUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (clGiveUpLabel == null) {
        break missingId;
      }

      id = R.id.cl_step_on_label;
      ConstraintLayout clStepOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (clStepOnLabel == null) {
        break missingId;
      }

      id = R.id.cl_suggestion;
      ConstraintLayout clSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (clSuggestion == null) {
        break missingId;
      }

      id = R.id.cl_text_container;
      ConstraintLayout clTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTextContainer == null) {
        break missingId;
      }

      id = R.id.iv_feed_back_label;
      ImageView ivFeedBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedBackLabel == null) {
        break missingId;
      }

      id = R.id.iv_give_up;
      ImageView ivGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveUp == null) {
        break missingId;
      }

      id = R.id.iv_image_assistant;
      ImageView ivImageAssistant = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAssistant == null) {
        break missingId;
      }

      id = R.id.iv_step_on;
      ImageView ivStepOn = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOn == null) {
        break missingId;
      }

      // Even with every child found, this cast throws ClassCastException if the inflated root is
      // not a LinearLayout.
      return new DialogueAnswerItemBinding((LinearLayout) rootView, assistantAnswerHide,
          assistantAnswerSuggestion, assistantAnswerSuggestionTips, assistantAnswerTv,
          clBottomFeedBack, clContent, clFeedBackLabel, clGiveUpLabel, clStepOnLabel, clSuggestion,
          clTextContainer, ivFeedBackLabel, ivGiveUp, ivImageAssistant, ivStepOn);
    }
    // id here is whichever lookup failed first, because each lookup assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
