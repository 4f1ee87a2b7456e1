/*
 * Binds the ad_close_button layout, whose FrameLayout root is itself the close button and holds
 * one CTextView. bind casts the root, looks up the text child by id and builds the instance. If
 * the child is missing, it throws a NullPointerException naming the id. Both inflate overloads end
 * in bind.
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

public final class AdCloseButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed under its own name alongside getRoot.
   */
  @NonNull
  public final FrameLayout adCloseButton;

  @NonNull
  public final CTextView adCloseButtonText;

  private AdCloseButtonBinding(@NonNull FrameLayout rootView,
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
  public static AdCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCloseButtonBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a FrameLayout fails with
    // ClassCastException before the text child is checked.
    FrameLayout adCloseButton = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.ad_close_button_text;
      CTextView adCloseButtonText = ViewBindings.findChildViewById(rootView, id);
      if (adCloseButtonText == null) {
        break missingId;
      }

      return new AdCloseButtonBinding((FrameLayout) rootView, adCloseButton, adCloseButtonText);
    }
    // ad_close_button_text is the only lookup, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
