/*
 * Binds the life_index_view_pager_item layout, a LinearLayout root with a RecyclerView, a
 * ConstraintLayout, two image views and two text views, to final fields. inflate builds the tree
 * and passes it to bind. bind searches for the six children by id in a fixed order and calls the
 * private constructor only if all six are found. A missing child stops the search and raises a
 * NullPointerException carrying that child's resource name, so at most one missing view is
 * reported per call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Holds references only; it sets no listeners or content on any view.
 */
public final class LifeIndexViewPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLongClick;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout shareBottom;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView tvSlogan;

  private LifeIndexViewPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLongClick, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout shareBottom, @NonNull ImageView shareFrom,
      @NonNull ImageView shareQrCode, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.recyclerView = recyclerView;
    this.shareBottom = shareBottom;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexViewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeIndexViewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the LinearLayout itself, which bind casts; it is added to parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.life_index_view_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeIndexViewPagerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup assigns id first; if shareBottom were absent, the block is left with id set to
    // R.id.share_bottom and the three views after it are never searched.
    missingId: {
      id = R.id.btn_long_click;
      TextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_bottom;
      ConstraintLayout shareBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareBottom == null) {
        break missingId;
      }

      id = R.id.share_from;
      ImageView shareFrom = ViewBindings.findChildViewById(rootView, id);
      if (shareFrom == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      ImageView shareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // All six views were found; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout root is some other type.
      return new LifeIndexViewPagerItemBinding((LinearLayout) rootView, btnLongClick, recyclerView,
          shareBottom, shareFrom, shareQrCode, tvSlogan);
    }
    // Converts the stored id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
