/*
 * Binds a time-choice panel with a title row, cancel and confirm texts and one year wheel, keeping
 * each in a final public field. Both inflate methods end in bind, which looks up the children in a
 * fixed order and throws with the resource name of the first one missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.SelectDateWheelView;

public final class LayoutHistoryTyphoonChooseTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind fills this from the root itself, so layoutContent and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final SelectDateWheelView yearWheelView;

  private LayoutHistoryTyphoonChooseTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout llTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull SelectDateWheelView yearWheelView) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.llTitle = llTitle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.yearWheelView = yearWheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryTyphoonChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryTyphoonChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching, if asked, is done separately
    // below so the view is added once.
    View root = inflater.inflate(R.layout.layout_history_typhoon_choose_time, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView before any
      // child is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryTyphoonChooseTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id always names the lookup in progress. The order llTitle, tvCancel, tvConfirm,
    // yearWheelView decides which view is reported when several are absent.
    missingId: {
      // Taken from the root with no ID lookup, so it can never trigger the missing-view path. A
      // root that is not a ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.yearWheelView;
      SelectDateWheelView yearWheelView = ViewBindings.findChildViewById(rootView, id);
      if (yearWheelView == null) {
        break missingId;
      }

      return new LayoutHistoryTyphoonChooseTimeBinding((ConstraintLayout) rootView, layoutContent,
          llTitle, tvCancel, tvConfirm, yearWheelView);
    }
    // Only reached after a break, with id still set to the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
