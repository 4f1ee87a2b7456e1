/*
 * Binds the dialogue_in_response_item layout, a LinearLayout root with one LottieAnimationView
 * child, so callers reach that view and the root without id lookups. inflate defers to bind, which
 * throws naming assistant_loding when that child is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class DialogueInResponseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView assistantLoding;

  private DialogueInResponseItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView assistantLoding) {
    this.rootView = rootView;
    this.assistantLoding = assistantLoding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueInResponseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueInResponseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent, when given, only supplies layout params; a true flag then
    // adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogue_in_response_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueInResponseItemBinding bind(@NonNull View rootView) {
    // The labeled block is kept even with one lookup. Its single break carries
    // R.id.assistant_loding to the error path below.
    int id;
    missingId: {
      id = R.id.assistant_loding;
      LottieAnimationView assistantLoding = ViewBindings.findChildViewById(rootView, id);
      if (assistantLoding == null) {
        break missingId;
      }

      // Reached only when the animation view exists. A root other than LinearLayout throws
      // ClassCastException here.
      return new DialogueInResponseItemBinding((LinearLayout) rootView, assistantLoding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
