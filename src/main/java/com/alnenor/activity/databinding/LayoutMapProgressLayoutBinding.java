/*
 * Binds the layout_map_progress_layout layout, whose root is a ConstraintLayout with five required
 * children: two MapProgressIndicator views, two AppCompatSeekBar views and a
 * MapProgressTextIndicator. inflate builds the root and optionally attaches it. bind then looks
 * each child up by ID in a fixed order and builds the binding only when all are present. The first
 * missing child ends binding with a NullPointerException naming its resource.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.view.mapprogress.MapProgressIndicator;
import com.alnenor.view.mapprogress.MapProgressTextIndicator;

public final class LayoutMapProgressLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns the layout's root without a cast at the call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapProgressIndicator bacIndicator;

  @NonNull
  public final AppCompatSeekBar fakeSeekBar;

  @NonNull
  public final MapProgressIndicator frontIndicator;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final MapProgressTextIndicator tvIndicator;

  private LayoutMapProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapProgressIndicator bacIndicator, @NonNull AppCompatSeekBar fakeSeekBar,
      @NonNull MapProgressIndicator frontIndicator, @NonNull AppCompatSeekBar seekBar,
      @NonNull MapProgressTextIndicator tvIndicator) {
    this.rootView = rootView;
    this.bacIndicator = bacIndicator;
    this.fakeSeekBar = fakeSeekBar;
    this.frontIndicator = frontIndicator;
    this.seekBar = seekBar;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false defers attachment; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_map_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapProgressLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failing view's ID, e.g. R.id.seekBar if
      // the first three are found.
      id = R.id.bacIndicator;
      MapProgressIndicator bacIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bacIndicator == null) {
        break missingId;
      }

      // fakeSeekBar and seekBar are distinct views matched by separate IDs; both must exist.
      id = R.id.fakeSeekBar;
      AppCompatSeekBar fakeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeSeekBar == null) {
        break missingId;
      }

      id = R.id.frontIndicator;
      MapProgressIndicator frontIndicator = ViewBindings.findChildViewById(rootView, id);
      if (frontIndicator == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvIndicator;
      MapProgressTextIndicator tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new LayoutMapProgressLayoutBinding((ConstraintLayout) rootView, bacIndicator,
          fakeSeekBar, frontIndicator, seekBar, tvIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
