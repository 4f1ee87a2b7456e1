/*
 * Binds the view tree of layout dialog_comment to typed fields: a ConstraintLayout root, an
 * ImageView, five TextViews, an AppCompatEditText and a ConstraintLayout Group. The inflate
 * overloads inflate the layout and pass its root to bind. bind fetches the eight children in a
 * fixed order and throws a NullPointerException naming the first one that is absent, so a returned
 * binding always has every field set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnNormal;

  @NonNull
  public final TextView btnSatisfy;

  @NonNull
  public final TextView btnSubmitFeedback;

  @NonNull
  public final TextView btnUnsatisfy;

  @NonNull
  public final AppCompatEditText etComment;

  /**
   * In ConstraintLayout a Group has no children of its own; it applies visibility and similar
   * changes to the views it references. It is still looked up by ID like any other child.
   */
  @NonNull
  public final Group groupComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after each argument has been checked for null.
   */
  private DialogCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnNormal, @NonNull TextView btnSatisfy,
      @NonNull TextView btnSubmitFeedback, @NonNull TextView btnUnsatisfy,
      @NonNull AppCompatEditText etComment, @NonNull Group groupComment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNormal = btnNormal;
    this.btnSatisfy = btnSatisfy;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.btnUnsatisfy = btnUnsatisfy;
    this.etComment = etComment;
    this.groupComment = groupComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to produce layout
   * parameters from; use the three-argument form when a parent is at hand.
   */
  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    // addView runs on parent without a check, so attachToParent true must come with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view was
    // missing; the first missing view ends the search.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      TextView btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.btn_satisfy;
      TextView btnSatisfy = ViewBindings.findChildViewById(rootView, id);
      if (btnSatisfy == null) {
        break missingId;
      }

      id = R.id.btn_submit_feedback;
      TextView btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.btn_unsatisfy;
      TextView btnUnsatisfy = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsatisfy == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.group_comment;
      Group groupComment = ViewBindings.findChildViewById(rootView, id);
      if (groupComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommentBinding((ConstraintLayout) rootView, btnClose, btnNormal, btnSatisfy,
          btnSubmitFeedback, btnUnsatisfy, etComment, groupComment, tvTitle);
    }
    // getResourceName converts the int ID into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
