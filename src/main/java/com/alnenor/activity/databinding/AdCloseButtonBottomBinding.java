/*
 * Binds the ad_close_button_bottom layout, which has the same shape as ad_close_button: a
 * FrameLayout root that is itself the button, with one CTextView child under the id
 * ad_close_button_text. bind casts the root, finds that child and builds the instance. If the
 * child is missing, it throws a NullPointerException naming the id. Both inflate overloads end in
 * bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class AdCloseButtonBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout adCloseButton;

  @NonNull
  public final CTextView adCloseButtonText;

  private AdCloseButtonBottomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adCloseButton, @NonNull CTextView adCloseButtonText) {
    this.rootView = rootView;
    this.adCloseButton = adCloseButton;
    this.adCloseButtonText = adCloseButtonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCloseButtonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCloseButtonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters. The root
    // is added to the parent afterward, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_close_button_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCloseButtonBottomBinding bind(@NonNull View rootView) {
    // The cast happens first, so a root that is not a FrameLayout throws ClassCastException before
    // the child lookup.
    FrameLayout adCloseButton = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.ad_close_button_text;
      CTextView adCloseButtonText = ViewBindings.findChildViewById(rootView, id);
      if (adCloseButtonText == null) {
        break missingId;
      }

      // Reached only when the text child was found. The root object fills both the root and
      // adCloseButton slots.
      return new AdCloseButtonBottomBinding((FrameLayout) rootView, adCloseButton, adCloseButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
