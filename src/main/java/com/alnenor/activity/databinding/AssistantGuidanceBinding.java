/*
 * Binds the six guidance images of the assistant_guidance layout and the ScrollView that holds
 * them. Unlike the other bindings here, inflate attaches the layout's views to the given parent,
 * and that parent becomes the binding's root, so getRoot returns the caller's own view group. bind
 * then finds all seven views by ID beneath that root and throws, naming the first one missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AssistantGuidanceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dialogueGuidance0;

  @NonNull
  public final ImageView dialogueGuidance1;

  @NonNull
  public final ImageView dialogueGuidance2;

  @NonNull
  public final ImageView dialogueGuidance3;

  @NonNull
  public final ImageView dialogueGuidance4;

  @NonNull
  public final ImageView dialogueGuidance5;

  @NonNull
  public final ScrollView dialogueGuidanceScroll;

  private AssistantGuidanceBinding(@NonNull View rootView, @NonNull ImageView dialogueGuidance0,
      @NonNull ImageView dialogueGuidance1, @NonNull ImageView dialogueGuidance2,
      @NonNull ImageView dialogueGuidance3, @NonNull ImageView dialogueGuidance4,
      @NonNull ImageView dialogueGuidance5, @NonNull ScrollView dialogueGuidanceScroll) {
    this.rootView = rootView;
    this.dialogueGuidance0 = dialogueGuidance0;
    this.dialogueGuidance1 = dialogueGuidance1;
    this.dialogueGuidance2 = dialogueGuidance2;
    this.dialogueGuidance3 = dialogueGuidance3;
    this.dialogueGuidance4 = dialogueGuidance4;
    this.dialogueGuidance5 = dialogueGuidance5;
    this.dialogueGuidanceScroll = dialogueGuidanceScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check rejects null before
    // inflating; without a parent there is nothing to attach to or to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, so its
    // result is ignored and parent is bound instead.
    inflater.inflate(R.layout.assistant_guidance, parent);
    return bind(parent);
  }

  @NonNull
  public static AssistantGuidanceBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; a break leaves it set to the missing view's ID, which is
    // then turned into a name for the exception message.
    int id;
    missingId: {
      id = R.id.dialogue_guidance0;
      ImageView dialogueGuidance0 = ViewBindings.findChildViewById(rootView, id);
      if (dialogueGuidance0 == null) {
        break missingId;
      }

      id = R.id.dialogue_guidance1;
      ImageView dialogueGuidance1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogueGuidance1 == null) {
        break missingId;
      }

      id = R.id.dialogue_guidance2;
      ImageView dialogueGuidance2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogueGuidance2 == null) {
        break missingId;
      }

      id = R.id.dialogue_guidance3;
      ImageView dialogueGuidance3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogueGuidance3 == null) {
        break missingId;
      }

      id = R.id.dialogue_guidance4;
      ImageView dialogueGuidance4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogueGuidance4 == null) {
        break missingId;
      }

      id = R.id.dialogue_guidance5;
      ImageView dialogueGuidance5 = ViewBindings.findChildViewById(rootView, id);
      if (dialogueGuidance5 == null) {
        break missingId;
      }

      // The ScrollView is checked last, so if it and an image are both absent, the image's ID is
      // the one reported.
      id = R.id.dialogue_guidance_scroll;
      ScrollView dialogueGuidanceScroll = ViewBindings.findChildViewById(rootView, id);
      if (dialogueGuidanceScroll == null) {
        break missingId;
      }

      return new AssistantGuidanceBinding(rootView, dialogueGuidance0, dialogueGuidance1,
          dialogueGuidance2, dialogueGuidance3, dialogueGuidance4, dialogueGuidance5,
          dialogueGuidanceScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
