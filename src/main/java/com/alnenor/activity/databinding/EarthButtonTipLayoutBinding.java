/*
 * Binds the earth_button_tip_layout views, a LinearLayout root holding an arrow image and a text
 * view, into one object with a field for each view. Both inflate overloads funnel into bind, which
 * does the lookups and is the only caller of the private constructor.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class EarthButtonTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * instead of looking up a child.
   */
  @NonNull
  public final LinearLayout earthButtonTipLayout;

  @NonNull
  public final ImageView mapToastArrow;

  @NonNull
  public final TextView mapToastTv;

  private EarthButtonTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout earthButtonTipLayout, @NonNull ImageView mapToastArrow,
      @NonNull TextView mapToastTv) {
    this.rootView = rootView;
    this.earthButtonTipLayout = earthButtonTipLayout;
    this.mapToastArrow = mapToastArrow;
    this.mapToastTv = mapToastTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarthButtonTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarthButtonTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.earth_button_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarthButtonTipLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so the code after the block reports the first
    // missing child. A missing map_toast_arrow, for instance, means map_toast_tv is never checked.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout earthButtonTipLayout = (LinearLayout) rootView;

      id = R.id.map_toast_arrow;
      ImageView mapToastArrow = ViewBindings.findChildViewById(rootView, id);
      if (mapToastArrow == null) {
        break missingId;
      }

      id = R.id.map_toast_tv;
      TextView mapToastTv = ViewBindings.findChildViewById(rootView, id);
      if (mapToastTv == null) {
        break missingId;
      }

      return new EarthButtonTipLayoutBinding((LinearLayout) rootView, earthButtonTipLayout,
          mapToastArrow, mapToastTv);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
