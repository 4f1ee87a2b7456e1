/*
 * Inflates or wraps the userfeedback layout and keeps typed references to its RelativeLayout root,
 * an input LinearLayout and a reply ListView. Inflation always goes through bind, which requires
 * both children and throws with the missing ID's resource name when either is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class UserfeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fbInputLayout;

  @NonNull
  public final ListView fbReplyList;

  /**
   * Reachable only through bind, which has already checked both children for null.
   */
  private UserfeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fbInputLayout, @NonNull ListView fbReplyList) {
    this.rootView = rootView;
    this.fbInputLayout = fbInputLayout;
    this.fbReplyList = fbReplyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserfeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the parent only supplies layout params; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.userfeedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserfeedbackBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run fb_input_layout first, then fb_reply_list; if both are absent the search stops
    // at the first, so the message names fb_input_layout.
    missingId: {
      id = R.id.fb_input_layout;
      LinearLayout fbInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbInputLayout == null) {
        break missingId;
      }

      id = R.id.fb_reply_list;
      ListView fbReplyList = ViewBindings.findChildViewById(rootView, id);
      if (fbReplyList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new UserfeedbackBinding((RelativeLayout) rootView, fbInputLayout, fbReplyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
