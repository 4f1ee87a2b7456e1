/*
 * Binds a day-temperature item to its views. bind treats the root itself as the content container
 * and looks up only a TempIndicator and a TextView. inflate loads the layout, optionally adds it
 * to the parent, then delegates to bind, so both entry points share the same checks.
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

public final class ItemHisDayTempBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TempIndicator tempIndicator;

  @NonNull
  public final TextView tv;

  private ItemHisDayTempBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHisDayTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHisDayTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; adding to it happens
    // below, and only on request.
    View root = inflater.inflate(R.layout.item_his_day_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHisDayTempBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is not looked up. It is the root cast to ConstraintLayout, so content and
      // getRoot() return the same object, and a root of another type throws ClassCastException
      // here before any ID check.
      ConstraintLayout content = (ConstraintLayout) rootView;
      // tempIndicator is checked before tv, so if both are missing the exception names
      // tempIndicator.
      id = R.id.tempIndicator;
      TempIndicator tempIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tempIndicator == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ItemHisDayTempBinding((ConstraintLayout) rootView, content, tempIndicator, tv);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
