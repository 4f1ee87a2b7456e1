/*
 * Binds the dialogue_card_item layout, a ConstraintLayout root with six required children, to
 * final fields. inflate reads the layout and defers to bind. bind tries cl_center, cl_content,
 * iv_icon, tv_desc, tv_experience and tv_title in that order and throws, naming the first one
 * absent. Otherwise the private constructor stores all six views together with the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class DialogueCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view was found, so no field is ever null.
   */
  private DialogueCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCenter, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvExperience,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCenter = clCenter;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvExperience = tvExperience;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-made layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches. When asked to, the root is added afterwards, which needs a
   * non-null parent.
   */
  @NonNull
  public static DialogueCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogue_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree that has cl_center but lacks cl_content throws with cl_content's name, even if
   * later ids are also missing.
   */
  @NonNull
  public static DialogueCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after the lookups pass.
      return new DialogueCardItemBinding((ConstraintLayout) rootView, clCenter, clContent, ivIcon,
          tvDesc, tvExperience, tvTitle);
    }
    // The int id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
