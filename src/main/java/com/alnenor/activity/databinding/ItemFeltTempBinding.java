/*
 * Binds the item_felt_temp layout to typed references for a TempIndicator and a text view; its
 * root doubles as the content field. Inflating a new tree and binding an existing one both go
 * through bind. bind casts the root first and then resolves the two child ids, throwing if either
 * is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.TempIndicator;

public final class ItemFeltTempBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content is the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TempIndicator tempIndicator;

  @NonNull
  public final TextView tv;

  private ItemFeltTempBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TempIndicator tempIndicator,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.content = content;
    this.tempIndicator = tempIndicator;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeltTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeltTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_felt_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeltTempBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before missing children are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.tempIndicator;
      // tempIndicator is resolved before tv, so when both are missing the error names
      // tempIndicator.
      TempIndicator tempIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tempIndicator == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemFeltTempBinding((ConstraintLayout) rootView, content, tempIndicator, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
