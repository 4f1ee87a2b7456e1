/*
 * Binds the bottom_sheet_pic_top_layout resource: one ImageView and one TextView found by ID, plus
 * the root itself as topLayout. inflate creates the tree and passes it to bind, which throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class BottomSheetPicTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityEntrance;

  @NonNull
  public final TextView activityEntranceTv;

  /**
   * The same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  private BottomSheetPicTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityEntrance, @NonNull TextView activityEntranceTv,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.activityEntrance = activityEntrance;
    this.activityEntranceTv = activityEntranceTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPicTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPicTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_pic_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPicTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding that ID. If activity_entrance is missing, the
    // text view is never looked up.
    missingId: {
      id = R.id.activity_entrance;
      ImageView activityEntrance = ViewBindings.findChildViewById(rootView, id);
      if (activityEntrance == null) {
        break missingId;
      }

      id = R.id.activity_entrance_tv;
      TextView activityEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (activityEntranceTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      return new BottomSheetPicTopLayoutBinding((ConstraintLayout) rootView, activityEntrance,
          activityEntranceTv, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
