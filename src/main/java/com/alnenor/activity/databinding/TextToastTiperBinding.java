/*
 * Keeps typed references to the views of the text_toast_tiper layout: the RelativeLayout root, a
 * nested RelativeLayout with ID tip, and the TextView tip1. inflate builds the tree from the
 * layout and hands it to bind. bind resolves tip and then tip1 and builds the object only when
 * both exist. Otherwise it throws with the name of the missing ID.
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

public final class TextToastTiperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout below the root, found by the tip ID; it is not the same object as
   * rootView, because the search skips the root.
   */
  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView tip1;

  private TextToastTiperBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tip,
      @NonNull TextView tip1) {
    this.rootView = rootView;
    this.tip = tip;
    this.tip1 = tip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToastTiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToastTiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_toast_tiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToastTiperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tip;
      // tip is checked before tip1, so if both are absent the exception names tip.
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast, apart from the tip child, which is
      // also a RelativeLayout.
      return new TextToastTiperBinding((RelativeLayout) rootView, tip, tip1);
    }
    // For example, a layout containing tip but no tip1 gives a message ending in :id/tip1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
