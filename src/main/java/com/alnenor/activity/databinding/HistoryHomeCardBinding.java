/*
 * Binds the history_home_card layout, rooted at a ConstraintLayout, to typed fields including a
 * ViewPager2, title and more labels, icons, a divider and a nested LayoutModelSettingThreeBinding.
 * inflate reads the layout and calls bind, which looks children up by id in a fixed order. For
 * modelTitleSetting it finds a plain View and binds it through
 * LayoutModelSettingThreeBinding.bind, so the card exposes that sub-layout as its own binding
 * object. Any missing id aborts with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alnenor.activity.R;

public final class HistoryHomeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  /**
   * Holds the binding built from the view found under R.id.modelTitleSetting, not the view itself.
   */
  @NonNull
  public final LayoutModelSettingThreeBinding modelTitleSetting;

  @NonNull
  public final ImageView rightArrowOfRank;

  @NonNull
  public final ImageView tvHelp;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 viewPager2;

  private HistoryHomeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull LayoutModelSettingThreeBinding modelTitleSetting,
      @NonNull ImageView rightArrowOfRank, @NonNull ImageView tvHelp, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull View viewDivider, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.modelTitleSetting = modelTitleSetting;
    this.rightArrowOfRank = rightArrowOfRank;
    this.tvHelp = tvHelp;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation. The explicit addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.history_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryHomeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.modelTitleSetting;
      // Looked up as a plain View because it is passed to the nested binding's bind rather than
      // stored directly.
      View modelTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (modelTitleSetting == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Any failure
      // inside it propagates out of this method instead of taking the missing-id path.
      LayoutModelSettingThreeBinding binding_modelTitleSetting = LayoutModelSettingThreeBinding.bind(modelTitleSetting);

      id = R.id.right_arrow_of_rank;
      ImageView rightArrowOfRank = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowOfRank == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      ImageView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new HistoryHomeCardBinding((ConstraintLayout) rootView, btnDetail,
          binding_modelTitleSetting, rightArrowOfRank, tvHelp, tvMore, tvTitle, viewDivider,
          viewPager2);
    }
    // id still holds the lookup that failed, for example viewPager2 if every earlier view was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
