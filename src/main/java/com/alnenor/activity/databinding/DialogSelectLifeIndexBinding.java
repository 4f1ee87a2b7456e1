/*
 * Binds the dialog_select_life_index layout: a ConstraintLayout root holding a cancel text view, a
 * RecyclerView and a title text view. Callers either inflate through one of the inflate overloads
 * or pass an existing tree to bind. In both cases bind finds the three children by id in a fixed
 * order and stops at the first absent id with a NullPointerException that names it.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class DialogSelectLifeIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; that is left to whoever uses
   * the binding.
   */
  @NonNull
  public final RecyclerView rvIndexes;

  @NonNull
  public final TextView tvTitle;

  private DialogSelectLifeIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull RecyclerView rvIndexes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvIndexes = rvIndexes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLifeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is unattached, and its root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLifeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_life_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLifeIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Lookup order is btn_cancel, rv_indexes, tv_title. A layout that lacks only tv_title still
    // fails, after the first two lookups succeed.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rv_indexes;
      RecyclerView rvIndexes = ViewBindings.findChildViewById(rootView, id);
      if (rvIndexes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSelectLifeIndexBinding((ConstraintLayout) rootView, btnCancel, rvIndexes,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
