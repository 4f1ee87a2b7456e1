/*
 * Binds the fragment_drive_weather_full_screen layout, whose root ConstraintLayout is exposed both
 * through getRoot and as clFullScreen. bind requires two ImageView children, ivFullScreen then
 * ivReLocate, and throws a NullPointerException naming the first one absent. The inflate overloads
 * only create the tree and delegate to bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class FragmentSolveFenFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clFullScreen;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivReLocate;

  private FragmentSolveFenFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFullScreen, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivReLocate) {
    this.rootView = rootView;
    this.clFullScreen = clFullScreen;
    this.ivFullScreen = ivFullScreen;
    this.ivReLocate = ivReLocate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolveFenFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolveFenFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView, so callers that attach
    // must pass a container.
    View root = inflater.inflate(R.layout.fragment_drive_weather_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolveFenFullScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taking the root directly means clFullScreen needs no id lookup and can never be reported
      // missing; the cast is the only way this step fails.
      ConstraintLayout clFullScreen = (ConstraintLayout) rootView;

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivReLocate;
      ImageView ivReLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivReLocate == null) {
        break missingId;
      }

      return new FragmentSolveFenFullScreenBinding((ConstraintLayout) rootView, clFullScreen,
          ivFullScreen, ivReLocate);
    }
    // When only the second lookup failed, id holds R.id.ivReLocate, because the first assignment
    // was overwritten before that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
