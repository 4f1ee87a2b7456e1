/*
 * Binds the progress layout by inflating it and finding five required children under its
 * ConstraintLayout root: ivBg, a LeafMapProgress, the ImageButton progressPlayButton, the TextView
 * tvTimeIndex and viewGuideLine. All five are held in final fields. Both inflate overloads go
 * through bind, which throws NullPointerException naming the first id it cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.leafmap.view.LeafMapProgress;

public final class LayoutLeafProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LeafMapProgress leafMapProgress;

  @NonNull
  public final ImageButton progressPlayButton;

  @NonNull
  public final TextView tvTimeIndex;

  @NonNull
  public final ImageView viewGuideLine;

  private LayoutLeafProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull LeafMapProgress leafMapProgress,
      @NonNull ImageButton progressPlayButton, @NonNull TextView tvTimeIndex,
      @NonNull ImageView viewGuideLine) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.leafMapProgress = leafMapProgress;
    this.progressPlayButton = progressPlayButton;
    this.tvTimeIndex = tvTimeIndex;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeafProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_leaf_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeafProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If ivBg exists but leafMapProgress is missing, id equals
    // R.id.leafMapProgress when the break fires. The message then ends with that entry's resource
    // name, and the later three ids are never checked.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.leafMapProgress;
      LeafMapProgress leafMapProgress = ViewBindings.findChildViewById(rootView, id);
      if (leafMapProgress == null) {
        break missingId;
      }

      id = R.id.progressPlayButton;
      ImageButton progressPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (progressPlayButton == null) {
        break missingId;
      }

      id = R.id.tvTimeIndex;
      TextView tvTimeIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIndex == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      ImageView viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view message.
      return new LayoutLeafProgressViewBinding((ConstraintLayout) rootView, ivBg, leafMapProgress,
          progressPlayButton, tvTimeIndex, viewGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
