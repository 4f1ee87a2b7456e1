/*
 * Wraps the titlebar layout: a FrameLayout root with three button views and an included
 * title_address section. bind resolves each child by id in order. For the include, it passes the
 * found view to TitleAddressBinding.bind, so the section's own children are reached through the
 * nested titleAddress binding. Inflation always ends in bind, so both paths enforce the same
 * checks.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton locationButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Nested binding whose root is the view with id title_address; its fields reach into that
   * section.
   */
  @NonNull
  public final TitleAddressBinding titleAddress;

  private TitlebarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton locationButton,
      @NonNull ImageView menuButton, @NonNull ImageView shareButton,
      @NonNull TitleAddressBinding titleAddress) {
    this.rootView = rootView;
    this.locationButton = locationButton;
    this.menuButton = menuButton;
    this.shareButton = shareButton;
    this.titleAddress = titleAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This local is typed ImageButton, while the other two buttons are ImageView. The generic
      // findChildViewById result is cast to the local's type, so a view of another class fails
      // with ClassCastException.
      ImageButton locationButton = ViewBindings.findChildViewById(rootView, R.id.locationButton);
      if (locationButton == null) {
        id = R.id.locationButton;
        break missingId;
      }

      ImageView menuButton = ViewBindings.findChildViewById(rootView, R.id.menuButton);
      if (menuButton == null) {
        id = R.id.menuButton;
        break missingId;
      }

      ImageView shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
      if (shareButton == null) {
        id = R.id.shareButton;
        break missingId;
      }

      // The include is fetched as a plain View because TitleAddressBinding.bind does its own
      // LinearLayout cast and child checks.
      View titleAddress = ViewBindings.findChildViewById(rootView, R.id.title_address);
      if (titleAddress == null) {
        id = R.id.title_address;
        break missingId;
      }
      // If a child inside the section is missing, the nested bind throws with that child's id, for
      // example location, rather than title_address.
      TitleAddressBinding binding_titleAddress = TitleAddressBinding.bind(titleAddress);

      return new TitlebarBinding((FrameLayout) rootView, locationButton, menuButton, shareButton,
          binding_titleAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
