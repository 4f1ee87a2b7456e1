/*
 * Inflates the dialog_cancel_auto_renewal layout and resolves six child views: four TextViews and
 * two plain Views. The inflate overloads hand the inflated root to bind, which checks each id in
 * turn and builds the binding through the private constructor only when all are present. On the
 * first absent id it throws with that resource name instead.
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

public final class DialogCancelAutoRenewalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * view1 and view2 are typed as plain View, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private DialogCancelAutoRenewalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
      @NonNull TextView title, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.des = des;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelAutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelAutoRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at parent.addView, because the add is done
    // separately from inflation.
    View root = inflater.inflate(R.layout.dialog_cancel_auto_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelAutoRenewalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Ids such as title are looked up only beneath rootView, so a view with the same id in another
    // layout does not match; a break leaves id at the first missing view, and for instance a
    // missing tvConfirm after des, title and tvCancel were found is reported as tvConfirm.
    missingId: {
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, R.id.des);
      if (des == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout for this cast to succeed.
      return new DialogCancelAutoRenewalBinding((ConstraintLayout) rootView, des, title, tvCancel,
          tvConfirm, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
