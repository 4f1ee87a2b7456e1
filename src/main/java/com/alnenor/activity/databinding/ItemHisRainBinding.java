/*
 * Binds a rain item whose only required child is a RainIndicator. inflate loads the layout and
 * hands it to bind. bind uses the root itself as the content container and fails with a
 * NullPointerException naming the indicator's ID if it is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.RainIndicator;

public final class ItemHisRainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RainIndicator rainIndicator;

  private ItemHisRainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RainIndicator rainIndicator) {
    this.rootView = rootView;
    this.content = content;
    this.rainIndicator = rainIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHisRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHisRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it separately when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_his_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHisRainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as content, so both fields hold the same view. The cast throws if the
      // layout's top view is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;
      id = R.id.rainIndicator;
      RainIndicator rainIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rainIndicator == null) {
        break missingId;
      }

      return new ItemHisRainBinding((ConstraintLayout) rootView, content, rainIndicator);
    }
    // With a single lookup, id here is always R.id.rainIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
