/*
 * Binds the feedback_item_left layout, a RelativeLayout holding a logo image, a text view and a
 * CTalkTextView, into one object with a typed field for each view. inflate creates the view tree
 * and hands it to bind. bind can also be called directly on a root that was inflated elsewhere,
 * and it throws if any of the three children cannot be found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTalkTextView;

public final class FeedbackItemLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customeServiceLogo;

  @NonNull
  public final TextView talkContent;

  @NonNull
  public final CTalkTextView talkMessage;

  private FeedbackItemLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customeServiceLogo, @NonNull TextView talkContent,
      @NonNull CTalkTextView talkMessage) {
    this.rootView = rootView;
    this.customeServiceLogo = customeServiceLogo;
    this.talkContent = talkContent;
    this.talkMessage = talkMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout parameters but never lets the inflater attach; the
    // explicit addView does that, and needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackItemLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: logo, then talk_content, then talk_message. The first null
    // breaks out with id still holding that view's identifier, so later views are not searched.
    missingId: {
      id = R.id.custome_service_logo;
      ImageView customeServiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (customeServiceLogo == null) {
        break missingId;
      }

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

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new FeedbackItemLeftBinding((RelativeLayout) rootView, customeServiceLogo,
          talkContent, talkMessage);
    }
    // The resource name of the failed id makes the exception point at the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
