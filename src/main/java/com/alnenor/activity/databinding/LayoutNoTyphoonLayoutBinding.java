/*
 * Binds the layout_no_typhoon_layout resource, whose root is an RCConstraintLayout, to four typed
 * child references. inflate expands the resource and passes its root to bind. bind looks up
 * imageView, title, tvClick and viewBac in that order. It returns a holder only if all four are
 * found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutNoTyphoonLayoutBinding implements ViewBinding {
  @NonNull
  private final RCConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final View viewBac;

  /**
   * Only bind calls this constructor, after confirming that every argument is non-null.
   */
  private LayoutNoTyphoonLayoutBinding(@NonNull RCConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView title, @NonNull TextView tvClick,
      @NonNull View viewBac) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.title = title;
    this.tvClick = tvClick;
    this.viewBac = viewBac;
  }

  @Override
  @NonNull
  public RCConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoTyphoonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoTyphoonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root suitable layout params without attaching it. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_no_typhoon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoTyphoonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the view being sought, which the
    // lines after the block use to build the error message.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvClick;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.viewBac;
      // viewBac is typed as a plain View, so any widget class with this id passes the check.
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an RCConstraintLayout; any other root type
      // throws ClassCastException here, after all four children were found.
      return new LayoutNoTyphoonLayoutBinding((RCConstraintLayout) rootView, imageView, title,
          tvClick, viewBac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
