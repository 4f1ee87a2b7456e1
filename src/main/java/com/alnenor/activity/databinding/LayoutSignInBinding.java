/*
 * Binds a layout_sign_in tree to an RCConstraintLayout root, a TextView and a plain View, all held
 * in final fields. inflate produces the root and passes it to bind. bind checks the two ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutSignInBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final TextView tvSign;

  /**
   * Because viewBac is typed as View, a view of any class with this id satisfies the lookup, and
   * callers get only View methods.
   */
  @NonNull
  public final View viewBac;

  private LayoutSignInBinding(@NonNull RCConstraintLayout rootView, @NonNull TextView tvSign,
      @NonNull View viewBac) {
    this.rootView = rootView;
    this.tvSign = tvSign;
    this.viewBac = viewBac;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sign_in, parent, false);
    if (attachToParent) {
      // Adding the root manually, rather than letting the inflater attach it, keeps the return
      // value as the inflated root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not an RCConstraintLayout.
      return new LayoutSignInBinding((RCConstraintLayout) rootView, tvSign, viewBac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
