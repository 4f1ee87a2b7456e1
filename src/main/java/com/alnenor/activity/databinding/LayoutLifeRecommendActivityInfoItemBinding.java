/*
 * Binds one item layout of the recommend activity info list: a rounded image and three text views
 * inside a ConstraintLayout root. Callers either inflate it or bind an existing item view; bind
 * checks the four children in a fixed order and throws a NullPointerException naming the first one
 * missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutLifeRecommendActivityInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view under this id is not a RoundCornerImageView, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivDes;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * 标签
   */
  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private LayoutLifeRecommendActivityInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivDes, @NonNull TextView tvSubTitle, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDes = ivDes;
    this.tvSubTitle = tvSubTitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() into its
   * container.
   */
  @NonNull
  public static LayoutLifeRecommendActivityInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; it is used for addView only when
   * attachToParent is true, and must then be non-null.
   */
  @NonNull
  public static LayoutLifeRecommendActivityInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_life_recommend_activity_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeRecommendActivityInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is ivDes, tvSubTitle, tvTag, tvTitle; if tvTag and tvTitle are both absent,
      // the exception names tvTag.
      id = R.id.ivDes;
      RoundCornerImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found, so no field of the binding is null.
      return new LayoutLifeRecommendActivityInfoItemBinding((ConstraintLayout) rootView, ivDes,
          tvSubTitle, tvTag, tvTitle);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
