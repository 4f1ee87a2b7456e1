/*
 * Wraps the title_address layout: a LinearLayout root holding an ImageView and a CTextView. Both
 * inflate overloads funnel into bind, which resolves the two children by id in a fixed order and
 * builds the binding. TitlebarBinding also calls this bind on its included copy of the layout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class TitleAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView curLocButton;

  @NonNull
  public final CTextView location;

  /**
   * This is not a child view: bind assigns rootView itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout titleAddressLayout;

  private TitleAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView curLocButton,
      @NonNull CTextView location, @NonNull LinearLayout titleAddressLayout) {
    this.rootView = rootView;
    this.curLocButton = curLocButton;
    this.location = location;
    this.titleAddressLayout = titleAddressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order, so if both children are missing, the exception names
    // curLocButton.
    missingId: {
      ImageView curLocButton = ViewBindings.findChildViewById(rootView, R.id.curLocButton);
      if (curLocButton == null) {
        id = R.id.curLocButton;
        break missingId;
      }

      CTextView location = ViewBindings.findChildViewById(rootView, R.id.location);
      if (location == null) {
        id = R.id.location;
        break missingId;
      }

      LinearLayout titleAddressLayout = (LinearLayout) rootView;

      return new TitleAddressBinding((LinearLayout) rootView, curLocButton, location,
          titleAddressLayout);
    }
    // getResourceName yields the id's full resource name, which is appended to the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
