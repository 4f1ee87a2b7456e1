/*
 * Binds a feedback dialog layout of eight required views: two nested ConstraintLayout containers,
 * a text input, two images and three text views, all under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, and bind can also bind a tree inflated elsewhere. bind
 * fetches each view by id in a fixed order and builds the holder only after the last lookup
 * succeeds. On the first missing id, its resource name is thrown in a NullPointerException and the
 * remaining ids are not looked up.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutAssistantFeedBackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container found by id inside the root; the root itself is held separately in rootView.
   */
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Typed as EditText, so the view with this id must be an EditText or subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final TextView tlTitle;

  @NonNull
  public final TextView tvSubmitComment;

  @NonNull
  public final TextView wordLimitTv;

  private LayoutAssistantFeedBackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout clTitle,
      @NonNull EditText edittext, @NonNull ImageView ivClose, @NonNull ImageView ivTitleIcon,
      @NonNull TextView tlTitle, @NonNull TextView tvSubmitComment,
      @NonNull TextView wordLimitTv) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.clTitle = clTitle;
    this.edittext = edittext;
    this.ivClose = ivClose;
    this.ivTitleIcon = ivTitleIcon;
    this.tlTitle = tlTitle;
    this.tvSubmitComment = tvSubmitComment;
    this.wordLimitTv = wordLimitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssistantFeedBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssistantFeedBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attach stays false so the method gets the
    // inflated root back and can bind it.
    View root = inflater.inflate(R.layout.layout_assistant_feed_back_dialog, parent, false);
    // addView is called on parent, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssistantFeedBackDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Eight lookups follow in this order; the first that returns null breaks out with id still
      // set to the id that failed.
      id = R.id.cl_edit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // If both containers are found but no view has this id, the message names edittext and
      // iv_close onward are never checked.
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.tl_title;
      TextView tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit_comment;
      TextView tvSubmitComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitComment == null) {
        break missingId;
      }

      // Last lookup; only when it also succeeds does control reach the constructor call.
      id = R.id.word_limit_tv;
      TextView wordLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (wordLimitTv == null) {
        break missingId;
      }

      // All eight views are non-null here, and the root cast requires the layout's root element to
      // be a ConstraintLayout.
      return new LayoutAssistantFeedBackDialogBinding((ConstraintLayout) rootView, clEdit, clTitle,
          edittext, ivClose, ivTitleIcon, tlTitle, tvSubmitComment, wordLimitTv);
    }
    // Reached only by a break, with id holding the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
