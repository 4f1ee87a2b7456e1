/*
 * Binds the feedback_item_time layout, a RelativeLayout whose only required child is the text view
 * under R.id.talk_message, into an object exposing that view. Unlike the left and right item
 * bindings, that view is typed as a plain TextView. Both inflate overloads end in bind.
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

public final class FeedbackItemTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView talkMessage;

  private FeedbackItemTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView talkMessage) {
    this.rootView = rootView;
    this.talkMessage = talkMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only be R.id.talk_message when the error path runs.
    missingId: {
      id = R.id.talk_message;
      TextView talkMessage = ViewBindings.findChildViewById(rootView, id);
      if (talkMessage == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast throws ClassCastException.
      return new FeedbackItemTimeBinding((RelativeLayout) rootView, talkMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
