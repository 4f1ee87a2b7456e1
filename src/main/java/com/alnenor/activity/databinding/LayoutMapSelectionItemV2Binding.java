/*
 * Binds the V2 selection item layout, inflated straight into a required parent that then becomes
 * the binding's root. bind resolves four required children (an image, a toggle button, a title and
 * a plain View) in a fixed order. It throws, naming the first one absent, so callers get either a
 * binding with every field non-null or no binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutMapSelectionItemV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewShader;

  private LayoutMapSelectionItemV2Binding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull ToggleButton toggleButton, @NonNull TextView tvTitle, @NonNull View viewShader) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.toggleButton = toggleButton;
    this.tvTitle = tvTitle;
    this.viewShader = viewShader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapSelectionItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, before inflate is called, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_map_selection_item_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMapSelectionItemV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: any failed lookup jumps past the return to the
    // error code with id still set to the child being sought, e.g. a missing toggleButton gives a
    // message naming R.id.toggleButton.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewShader;
      // viewShader is looked up as a plain View, so any view type carrying this id satisfies it.
      View viewShader = ViewBindings.findChildViewById(rootView, id);
      if (viewShader == null) {
        break missingId;
      }

      return new LayoutMapSelectionItemV2Binding(rootView, imageView, toggleButton, tvTitle,
          viewShader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
