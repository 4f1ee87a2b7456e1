/*
 * Turns the waiting_order layout into typed references: a RelativeLayout root, a nested
 * RelativeLayout tip and a TextView tip1. inflate builds the tree and defers to bind, which finds
 * both children by id and throws a NullPointerException naming the first one missing.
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

public final class WaitingOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView tip1;

  private WaitingOrderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tip,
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
  public static WaitingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiting_order, parent, false);
    // Attaching calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.tip;
      // The lookup result is assigned to a RelativeLayout, so a view of another class under this
      // id throws ClassCastException here.
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's root element must be a RelativeLayout.
      return new WaitingOrderBinding((RelativeLayout) rootView, tip, tip1);
    }
    // If tip is found but tip1 is not, id still holds R.id.tip1 when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
