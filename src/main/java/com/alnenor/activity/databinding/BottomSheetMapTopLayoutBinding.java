/*
 * Binds the views of the bottom_sheet_map_top_layout resource to typed fields. inflate builds the
 * tree and passes its root to bind. bind looks up seven descendants by ID in a fixed order and
 * casts the root itself to ConstraintLayout. The first lookup that returns null stops bind, and a
 * NullPointerException names that ID, so a partly filled binding is never returned.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.card.MapProgressCardV2;

public final class BottomSheetMapTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityEntrance;

  @NonNull
  public final TextView activityEntranceTv;

  /**
   * A live card view, unlike the stub in the next field, which exists only until it is inflated.
   */
  @NonNull
  public final MapProgressCardV2 mapProgressCardV2;

  /**
   * Inflating the stub removes it from its parent. bind must therefore run before that happens, or
   * this lookup finds null and throws.
   */
  @NonNull
  public final ViewStub mapProgressCardV3Stub;

  /**
   * The root itself, not a child: it is the same object as rootView and the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * These three fields are typed only as View, so any view class declared under their IDs
   * satisfies bind.
   */
  @NonNull
  public final View viewGuideLine;

  @NonNull
  public final View viewProgressBac;

  @NonNull
  public final View viewProgressTestBac;

  private BottomSheetMapTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityEntrance, @NonNull TextView activityEntranceTv,
      @NonNull MapProgressCardV2 mapProgressCardV2, @NonNull ViewStub mapProgressCardV3Stub,
      @NonNull ConstraintLayout topLayout, @NonNull View viewGuideLine,
      @NonNull View viewProgressBac, @NonNull View viewProgressTestBac) {
    this.rootView = rootView;
    this.activityEntrance = activityEntrance;
    this.activityEntranceTv = activityEntranceTv;
    this.mapProgressCardV2 = mapProgressCardV2;
    this.mapProgressCardV3Stub = mapProgressCardV3Stub;
    this.topLayout = topLayout;
    this.viewGuideLine = viewGuideLine;
    this.viewProgressBac = viewProgressBac;
    this.viewProgressTestBac = viewProgressTestBac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMapTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static BottomSheetMapTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_map_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMapTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each break skips the return with id still set to the failed lookup. For example, a missing
    // viewGuideLine is reported by name, and the two views after it are never checked.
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

      id = R.id.mapProgressCardV2;
      MapProgressCardV2 mapProgressCardV2 = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressCardV2 == null) {
        break missingId;
      }

      id = R.id.mapProgressCardV3Stub;
      ViewStub mapProgressCardV3Stub = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressCardV3Stub == null) {
        break missingId;
      }

      // Cast without a lookup. It throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      id = R.id.viewProgressBac;
      View viewProgressBac = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressBac == null) {
        break missingId;
      }

      id = R.id.viewProgressTestBac;
      View viewProgressTestBac = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressTestBac == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is passed both as rootView and as
      // topLayout.
      return new BottomSheetMapTopLayoutBinding((ConstraintLayout) rootView, activityEntrance,
          activityEntranceTv, mapProgressCardV2, mapProgressCardV3Stub, topLayout, viewGuideLine,
          viewProgressBac, viewProgressTestBac);
    }
    // Converts the stored ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
