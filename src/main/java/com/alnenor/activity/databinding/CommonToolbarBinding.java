/*
 * Binds the common_toolbar layout, which is inflated straight into a parent that the caller must
 * supply. That parent becomes the binding's root, and bind finds the left button and title text
 * view among its descendants, throwing if either is absent. Because getRoot returns the caller's
 * parent, the binding has no detached root of its own to add elsewhere.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final TextView commonTitlebarTextview;

  private CommonToolbarBinding(@NonNull View rootView,
      @NonNull ImageButton commonTitlebarLeftbutton, @NonNull TextView commonTitlebarTextview) {
    this.rootView = rootView;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarTextview = commonTitlebarTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly into it, so without one
    // there is nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so bind runs on parent rather than
    // on the returned view.
    inflater.inflate(R.layout.common_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing required view.
    int id;
    // Unlike the FrameLayout bindings, the root is never cast, so any View works as long as both
    // ids are found beneath it.
    missingId: {
      id = R.id.common_titlebar_leftbutton;
      ImageButton commonTitlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarLeftbutton == null) {
        break missingId;
      }

      id = R.id.common_titlebar_textview;
      TextView commonTitlebarTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarTextview == null) {
        break missingId;
      }

      return new CommonToolbarBinding(rootView, commonTitlebarLeftbutton, commonTitlebarTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
