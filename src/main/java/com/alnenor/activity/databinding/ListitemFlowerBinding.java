/*
 * Holds the four text views of the listitem_flower layout under its ConstraintLayout root, one of
 * them the custom CTextView used for the status. inflate produces the view tree and passes it to
 * bind. bind looks up desc, name, period and status in that order and constructs the binding once
 * all four are present. Otherwise it throws with the name of the first absent id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class ListitemFlowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFlowerDesc;

  @NonNull
  public final TextView tvFlowerName;

  @NonNull
  public final TextView tvFlowerPeriod;

  /**
   * Declared as CTextView, so the layout must place a CTextView, or a subclass, under
   * tv_flower_status.
   */
  @NonNull
  public final CTextView tvFlowerStatus;

  private ListitemFlowerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFlowerDesc,
      @NonNull TextView tvFlowerName, @NonNull TextView tvFlowerPeriod,
      @NonNull CTextView tvFlowerStatus) {
    this.rootView = rootView;
    this.tvFlowerDesc = tvFlowerDesc;
    this.tvFlowerName = tvFlowerName;
    this.tvFlowerPeriod = tvFlowerPeriod;
    this.tvFlowerStatus = tvFlowerStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root is unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the inflated root as the return value while
    // parent still shapes its layout params. Attaching on request needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFlowerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup exits the block with id set to that view's id. For example, a missing
    // tv_flower_period is reported even if tv_flower_status is also absent.
    missingId: {
      id = R.id.tv_flower_desc;
      TextView tvFlowerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerDesc == null) {
        break missingId;
      }

      id = R.id.tv_flower_name;
      TextView tvFlowerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerName == null) {
        break missingId;
      }

      id = R.id.tv_flower_period;
      TextView tvFlowerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerPeriod == null) {
        break missingId;
      }

      id = R.id.tv_flower_status;
      CTextView tvFlowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowerStatus == null) {
        break missingId;
      }

      // All four children are present here. The root is cast to ConstraintLayout, so a layout with
      // another root type fails at this point.
      return new ListitemFlowerBinding((ConstraintLayout) rootView, tvFlowerDesc, tvFlowerName,
          tvFlowerPeriod, tvFlowerStatus);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
