/*
 * Binds the history_temp_card layout, a ConstraintLayout root with a RecyclerView, title and more
 * labels, an arrow icon, a divider and a nested left-guide section. inflate reads the layout and
 * passes the root to bind, which resolves seven ids in order. The llLeftGuide view is wrapped in a
 * HistoryTempCardLeftGuideBinding, exposing that section as its own binding. The first missing id
 * stops binding with a NullPointerException naming it.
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

public final class HistoryTempCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  /**
   * A binding wrapping the view found under R.id.llLeftGuide, rather than the view itself.
   */
  @NonNull
  public final HistoryTempCardLeftGuideBinding llLeftGuide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArrowOfRank;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTempTitle;

  @NonNull
  public final View viewDivider;

  private HistoryTempCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull HistoryTempCardLeftGuideBinding llLeftGuide,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rightArrowOfRank,
      @NonNull TextView tvMore, @NonNull TextView tvTempTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.llLeftGuide = llLeftGuide;
    this.recyclerView = recyclerView;
    this.rightArrowOfRank = rightArrowOfRank;
    this.tvMore = tvMore;
    this.tvTempTitle = tvTempTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTempCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTempCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it generate layout params for the root. The
    // addView below attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.history_temp_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTempCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.llLeftGuide;
      // Found as a plain View since it is only handed to the nested bind.
      View llLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (llLeftGuide == null) {
        break missingId;
      }
      // That bind only casts its argument to LinearLayout. The llLeftGuide view must therefore be
      // a LinearLayout, or a ClassCastException escapes here instead of the missing-id error.
      HistoryTempCardLeftGuideBinding binding_llLeftGuide = HistoryTempCardLeftGuideBinding.bind(llLeftGuide);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_arrow_of_rank;
      ImageView rightArrowOfRank = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowOfRank == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTempTitle;
      TextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires a ConstraintLayout root.
      return new HistoryTempCardBinding((ConstraintLayout) rootView, btnDetail,
          binding_llLeftGuide, recyclerView, rightArrowOfRank, tvMore, tvTempTitle, viewDivider);
    }
    // For example, if tvTempTitle is absent, id holds R.id.tvTempTitle and the message ends in
    // :id/tvTempTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
