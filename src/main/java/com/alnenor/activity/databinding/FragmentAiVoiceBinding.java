/*
 * Binds the views of the fragment_ai_voice layout to typed fields so callers can reach each one
 * without repeated lookups. Both inflate overloads build the layout and pass the new root to bind.
 * bind looks up each required child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The root must be a ConstraintLayout, and it is
 * stored both as the root and as layoutContent.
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
import com.alnenor.view.voice.AiVoiceLoadingView;
import com.alnenor.view.voice.VisualizerView;

public final class FragmentAiVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiVoiceLoadingView aiLoadingView;

  @NonNull
  public final Group groupRetry;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final VisualizerView visualizerView;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists;
   * this keeps the NonNull fields true.
   */
  private FragmentAiVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiVoiceLoadingView aiLoadingView, @NonNull Group groupRetry,
      @NonNull ImageView ivClose, @NonNull ImageView ivRetry, @NonNull ImageView ivStatus,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvDes, @NonNull TextView tvRetry,
      @NonNull VisualizerView visualizerView) {
    this.rootView = rootView;
    this.aiLoadingView = aiLoadingView;
    this.groupRetry = groupRetry;
    this.ivClose = ivClose;
    this.ivRetry = ivRetry;
    this.ivStatus = ivStatus;
    this.layoutContent = layoutContent;
    this.tvDes = tvDes;
    this.tvRetry = tvRetry;
    this.visualizerView = visualizerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent and is not attached, so the caller must add the returned
   * root to a container.
   */
  @NonNull
  public static FragmentAiVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent, because the root is added through
   * parent.addView. Inflating with attach off and adding afterwards keeps the inflated root as the
   * value handed to bind, since LayoutInflater returns the parent instead when it attaches.
   */
  @NonNull
  public static FragmentAiVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ivRetry is absent, aiLoadingView, groupRetry and ivClose are found first, id is left at
   * R.id.ivRetry, and the thrown message names that resource.
   */
  @NonNull
  public static FragmentAiVoiceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aiLoadingView;
      AiVoiceLoadingView aiLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (aiLoadingView == null) {
        break missingId;
      }

      id = R.id.groupRetry;
      Group groupRetry = ViewBindings.findChildViewById(rootView, id);
      if (groupRetry == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // layoutContent needs no lookup because it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first five lookups have passed.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.visualizerView;
      VisualizerView visualizerView = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView == null) {
        break missingId;
      }

      return new FragmentAiVoiceBinding((ConstraintLayout) rootView, aiLoadingView, groupRetry,
          ivClose, ivRetry, ivStatus, layoutContent, tvDes, tvRetry, visualizerView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
