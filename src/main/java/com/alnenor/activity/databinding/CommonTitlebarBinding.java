/*
 * Binds the common_titlebar layout to typed view references. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind requires a
 * FrameLayout root and finds the left button and title text view by id, throwing a
 * NullPointerException that names the first one it cannot find. commonTitleLayout is the root
 * object itself, not a separate child, and every field is final once the binding exists.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class CommonTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout commonTitleLayout;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final TextView commonTitlebarTextview;

  private CommonTitlebarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commonTitleLayout, @NonNull ImageButton commonTitlebarLeftbutton,
      @NonNull TextView commonTitlebarTextview) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarTextview = commonTitlebarTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root and a parent only
    // supplies layout params. If attachToParent is true and parent is null, addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitlebarBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing required view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      FrameLayout commonTitleLayout = (FrameLayout) rootView;

      // Lookups run in this order, so if both views are missing, the message names
      // common_titlebar_leftbutton.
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

      return new CommonTitlebarBinding((FrameLayout) rootView, commonTitleLayout,
          commonTitlebarLeftbutton, commonTitlebarTextview);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
