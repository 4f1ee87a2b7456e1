/*
 * Binds the feedback_item_right layout, a RelativeLayout with a text view and a CTalkTextView,
 * into one object with a field for each view. It uses the same talk_content and talk_message ids
 * as FeedbackItemLeftBinding but has no logo field. Both inflate overloads end in bind, which does
 * the lookups and calls the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTalkTextView;

public final class FeedbackItemRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView talkContent;

  @NonNull
  public final CTalkTextView talkMessage;

  private FeedbackItemRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView talkContent,
      @NonNull CTalkTextView talkMessage) {
    this.rootView = rootView;
    this.talkContent = talkContent;
    this.talkMessage = talkMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw; inflating itself never attaches.
    View root = inflater.inflate(R.layout.feedback_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Two lookups in order; id keeps the identifier of whichever one failed first. For example, a
    // missing talk_content is reported before talk_message is ever searched.
    missingId: {
      id = R.id.talk_content;
      TextView talkContent = ViewBindings.findChildViewById(rootView, id);
      if (talkContent == null) {
        break missingId;
      }

      id = R.id.talk_message;
      CTalkTextView talkMessage = ViewBindings.findChildViewById(rootView, id);
      if (talkMessage == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException here.
      return new FeedbackItemRightBinding((RelativeLayout) rootView, talkContent, talkMessage);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
