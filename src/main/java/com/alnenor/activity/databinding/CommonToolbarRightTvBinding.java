/*
 * Binds the common_toolbar_right_tv layout, which follows the title bar pattern and adds a
 * right-hand text view. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and passes the root to bind. bind requires a FrameLayout root and finds the left button,
 * right text view and title text view by id, throwing a NullPointerException that names the first
 * one not found. The root is exposed both through getRoot and as commonTitleLayout.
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

public final class CommonToolbarRightTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root FrameLayout itself, not to a child found by id.
   */
  @NonNull
  public final FrameLayout commonTitleLayout;

  @NonNull
  public final ImageButton commonTitlebarLeftbutton;

  @NonNull
  public final TextView commonTitlebarRightTv;

  @NonNull
  public final TextView commonTitlebarTextview;

  private CommonToolbarRightTvBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout commonTitleLayout, @NonNull ImageButton commonTitlebarLeftbutton,
      @NonNull TextView commonTitlebarRightTv, @NonNull TextView commonTitlebarTextview) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitlebarLeftbutton = commonTitlebarLeftbutton;
    this.commonTitlebarRightTv = commonTitlebarRightTv;
    this.commonTitlebarTextview = commonTitlebarTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarRightTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarRightTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. If attachToParent is true and
    // parent is null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.common_toolbar_right_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarRightTvBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing required view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout throws ClassCastException even
      // when all three views exist.
      FrameLayout commonTitleLayout = (FrameLayout) rootView;

      // Views are checked as left button, then right text, then title. When several are missing,
      // only the first is reported.
      id = R.id.common_titlebar_leftbutton;
      ImageButton commonTitlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarLeftbutton == null) {
        break missingId;
      }

      id = R.id.common_titlebar_right_tv;
      TextView commonTitlebarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarRightTv == null) {
        break missingId;
      }

      id = R.id.common_titlebar_textview;
      TextView commonTitlebarTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonTitlebarTextview == null) {
        break missingId;
      }

      return new CommonToolbarRightTvBinding((FrameLayout) rootView, commonTitleLayout,
          commonTitlebarLeftbutton, commonTitlebarRightTv, commonTitlebarTextview);
    }
    // id keeps the value from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
