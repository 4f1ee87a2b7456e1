/*
 * Inflates layout_index_photo_des and exposes the child views that bind finds by ID as public
 * final fields, with the root available from getRoot(). bind searches in a fixed order and throws,
 * naming the first ID it cannot find. Callers then fill the text and image views through the
 * fields.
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
import com.alnenor.ui.colorcardview.CardView;

/**
 * Binding for layout_index_photo_des. The root is the CardView from
 * com.alnenor.ui.colorcardview, not the AndroidX one, and all seven child views are required.
 */
public final class LayoutIndexPhotoDesBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as that CardView class, so callers reach its own
   * methods without casting.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as RCConstraintLayout; bind's assignment casts the looked-up view, so a view of
   * another class under this ID throws ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final RCConstraintLayout clPhotoArticle;

  /**
   * Typed only as View, so any view class with the divider ID passes bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSub1;

  @NonNull
  public final ImageView ivSub2;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSub1;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Private; bind calls it only after every lookup succeeded, so no field of a built binding is
   * null.
   */
  private LayoutIndexPhotoDesBinding(@NonNull CardView rootView,
      @NonNull RCConstraintLayout clPhotoArticle, @NonNull View divider, @NonNull ImageView ivSub1,
      @NonNull ImageView ivSub2, @NonNull TextView tvDes, @NonNull TextView tvSub1,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.clPhotoArticle = clPhotoArticle;
    this.divider = divider;
    this.ivSub1 = ivSub1;
    this.ivSub2 = ivSub2;
    this.tvDes = tvDes;
    this.tvSub1 = tvSub1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexPhotoDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexPhotoDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and addView is called separately, so the result is the CardView root
    // whether or not it was attached to parent.
    View root = inflater.inflate(R.layout.layout_index_photo_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexPhotoDesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the break leaves the missing one. If tvDes is absent, id is
    // R.id.tvDes and tvSub1 and tvTitle1 are never searched.
    missingId: {
      id = R.id.clPhotoArticle;
      RCConstraintLayout clPhotoArticle = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoArticle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivSub1;
      ImageView ivSub1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSub1 == null) {
        break missingId;
      }

      id = R.id.ivSub2;
      ImageView ivSub2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSub2 == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvSub1;
      TextView tvSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSub1 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not that CardView class.
      return new LayoutIndexPhotoDesBinding((CardView) rootView, clPhotoArticle, divider, ivSub1,
          ivSub2, tvDes, tvSub1, tvTitle1);
    }
    // Converts the stored ID to its full resource name for the message thrown on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
