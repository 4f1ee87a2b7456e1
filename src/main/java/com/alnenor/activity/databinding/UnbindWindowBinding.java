/*
 * Binds the unbind_window layout, a FrameLayout holding cancel and confirm TextViews and a tip
 * TextView. The inflate overloads inflate the layout and pass the root to bind, which resolves the
 * three views in order. It throws, naming the first absent ID, instead of returning a partial
 * binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class UnbindWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView unbindTip;

  private UnbindWindowBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView unbindTip) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.unbindTip = unbindTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller adds the returned FrameLayout to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnbindWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false and attaches by hand, so the returned root is the FrameLayout
    // itself. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.unbind_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup so that a break leaves it pointing at the failed view. If only
    // unbind_tip is absent, both buttons are found and the message names unbind_tip.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.unbind_tip;
      TextView unbindTip = ViewBindings.findChildViewById(rootView, id);
      if (unbindTip == null) {
        break missingId;
      }

      // Requires a FrameLayout root; the cast throws ClassCastException for any other root type.
      return new UnbindWindowBinding((FrameLayout) rootView, cancelButton, confirmButton, unbindTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
