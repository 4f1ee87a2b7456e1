/*
 * Binds the activity_assistant layout's views to typed final fields, so screen code reaches them
 * without id lookups. inflate creates the tree and passes its root to bind; bind may also be
 * called on a tree that is already inflated. bind resolves each required child in a fixed order,
 * throws on the first one that is absent, and wraps the activities view in its own
 * LayoutActivitiesUiBinding. The root appears twice: as the private rootView returned by getRoot
 * and as the public assistantRoot field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class ActivityAssistantBinding implements ViewBinding {
  /**
   * This is the same object as assistantRoot, since bind sets both from the cast root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the activities view, so its children are reached through it rather than
   * by ids on this root.
   */
  @NonNull
  public final LayoutActivitiesUiBinding activities;

  @NonNull
  public final LottieAnimationView assistantLoding;

  @NonNull
  public final ConstraintLayout assistantRoot;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout clDosingNum;

  @NonNull
  public final ImageView dialoguePromptIv;

  @NonNull
  public final RecyclerView dialoguePromptRecyclerview;

  @NonNull
  public final RecyclerView dialoguePromptRecyclerview2;

  @NonNull
  public final RecyclerView dialogueRecyclerview;

  @NonNull
  public final EditText edittext;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View edittextBg;

  @NonNull
  public final ImageView ivIconNum;

  @NonNull
  public final LottieAnimationView lvSendLoading;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView titleTips;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvDosingPacketNum;

  @NonNull
  public final TextView wordLimitTv;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null.
   */
  private ActivityAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivitiesUiBinding activities, @NonNull LottieAnimationView assistantLoding,
      @NonNull ConstraintLayout assistantRoot, @NonNull ImageButton backButton,
      @NonNull ConstraintLayout clDosingNum, @NonNull ImageView dialoguePromptIv,
      @NonNull RecyclerView dialoguePromptRecyclerview,
      @NonNull RecyclerView dialoguePromptRecyclerview2,
      @NonNull RecyclerView dialogueRecyclerview, @NonNull EditText edittext,
      @NonNull View edittextBg, @NonNull ImageView ivIconNum,
      @NonNull LottieAnimationView lvSendLoading, @NonNull TextView sendTv,
      @NonNull TextView titleTips, @NonNull TextView titleTv, @NonNull TextView tvDosingPacketNum,
      @NonNull TextView wordLimitTv) {
    this.rootView = rootView;
    this.activities = activities;
    this.assistantLoding = assistantLoding;
    this.assistantRoot = assistantRoot;
    this.backButton = backButton;
    this.clDosingNum = clDosingNum;
    this.dialoguePromptIv = dialoguePromptIv;
    this.dialoguePromptRecyclerview = dialoguePromptRecyclerview;
    this.dialoguePromptRecyclerview2 = dialoguePromptRecyclerview2;
    this.dialogueRecyclerview = dialogueRecyclerview;
    this.edittext = edittext;
    this.edittextBg = edittextBg;
    this.ivIconNum = ivIconNum;
    this.lvSendLoading = lvSendLoading;
    this.sendTv = sendTv;
    this.titleTips = titleTips;
    this.titleTv = titleTv;
    this.tvDosingPacketNum = tvDosingPacketNum;
    this.wordLimitTv = wordLimitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the returned view is the layout root itself
    // and bind works on it. A parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_assistant, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before it searches, so a break leaves id on the view that failed.
      id = R.id.activities;
      View activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }
      // The view is wrapped only after the null check, so the nested bind never receives null.
      LayoutActivitiesUiBinding binding_activities = LayoutActivitiesUiBinding.bind(activities);

      id = R.id.assistant_loding;
      LottieAnimationView assistantLoding = ViewBindings.findChildViewById(rootView, id);
      if (assistantLoding == null) {
        break missingId;
      }

      // The root is assistant_root itself and is cast rather than searched for, so a root of a
      // different type throws ClassCastException. This cast comes after the first two lookups, so
      // a missing activities or assistant_loding view is reported before a type mismatch.
      ConstraintLayout assistantRoot = (ConstraintLayout) rootView;

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cl_dosing_num;
      ConstraintLayout clDosingNum = ViewBindings.findChildViewById(rootView, id);
      if (clDosingNum == null) {
        break missingId;
      }

      id = R.id.dialogue_prompt_iv;
      ImageView dialoguePromptIv = ViewBindings.findChildViewById(rootView, id);
      if (dialoguePromptIv == null) {
        break missingId;
      }

      // The three RecyclerViews are separate children, each with its own id and its own check, and
      // none of them is optional.
      id = R.id.dialogue_prompt_recyclerview;
      RecyclerView dialoguePromptRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialoguePromptRecyclerview == null) {
        break missingId;
      }

      id = R.id.dialogue_prompt_recyclerview2;
      RecyclerView dialoguePromptRecyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (dialoguePromptRecyclerview2 == null) {
        break missingId;
      }

      id = R.id.dialogue_recyclerview;
      RecyclerView dialogueRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogueRecyclerview == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.edittext_bg;
      View edittextBg = ViewBindings.findChildViewById(rootView, id);
      if (edittextBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_num;
      ImageView ivIconNum = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNum == null) {
        break missingId;
      }

      id = R.id.lv_send_loading;
      LottieAnimationView lvSendLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvSendLoading == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_dosing_packet_num;
      TextView tvDosingPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDosingPacketNum == null) {
        break missingId;
      }

      id = R.id.word_limit_tv;
      TextView wordLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (wordLimitTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root is cast again for the private
      // field.
      return new ActivityAssistantBinding((ConstraintLayout) rootView, binding_activities,
          assistantLoding, assistantRoot, backButton, clDosingNum, dialoguePromptIv,
          dialoguePromptRecyclerview, dialoguePromptRecyclerview2, dialogueRecyclerview, edittext,
          edittextBg, ivIconNum, lvSendLoading, sendTv, titleTips, titleTv, tvDosingPacketNum,
          wordLimitTv);
    }
    // Reached only through a break. id still names the failed lookup, such as
    // R.id.word_limit_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to handle this failure
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
