/*
 * Binds the views of the layout_map_progress layout to typed fields. inflate adds the layout's
 * views into a caller-supplied parent. bind then looks up three required children by ID under that
 * parent and keeps the parent as root. A missing child stops binding with a NullPointerException
 * naming its resource ID, so callers get either a fully filled binding or none.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.activity.R;
import com.alnenor.container.leafmap.card.LeafMapProgressCard;

public final class LayoutMapProgressBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not a view created by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final ConstraintLayout layoutMapProgress;

  @NonNull
  public final LeafMapProgressCard leafMapProgressCard;

  private LayoutMapProgressBinding(@NonNull View rootView, @NonNull ImageView btnLocate,
      @NonNull ConstraintLayout layoutMapProgress,
      @NonNull LeafMapProgressCard leafMapProgressCard) {
    this.rootView = rootView;
    this.btnLocate = btnLocate;
    this.layoutMapProgress = layoutMapProgress;
    this.leafMapProgressCard = leafMapProgressCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before inflate would attach views to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the binding is
    // built on parent rather than on the value inflate returns.
    inflater.inflate(R.layout.layout_map_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMapProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each ID is stored before its lookup so that a break leaves id holding the ID of the child
      // that was not found.
      id = R.id.btnLocate;
      ImageView btnLocate = ViewBindings.findChildViewById(rootView, id);
      if (btnLocate == null) {
        break missingId;
      }

      id = R.id.layoutMapProgress;
      ConstraintLayout layoutMapProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapProgress == null) {
        break missingId;
      }

      id = R.id.leafMapProgressCard;
      LeafMapProgressCard leafMapProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (leafMapProgressCard == null) {
        break missingId;
      }

      return new LayoutMapProgressBinding(rootView, btnLocate, layoutMapProgress,
          leafMapProgressCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
