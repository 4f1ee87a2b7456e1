/*
 * Binds the specialty_index_layout views into a caller-supplied parent rather than a root of their
 * own. inflate adds the layout's views to parent and then binds parent, so getRoot returns that
 * parent and bind searches below it for specialty_card_list.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SpecialtyIndexLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind, stored without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView specialtyCardList;

  private SpecialtyIndexLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView specialtyCardList) {
    this.rootView = rootView;
    this.specialtyCardList = specialtyCardList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialtyIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached option: parent is required, and a null parent is rejected here, before
    // inflating, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why parent, not the
    // inflate result, is what gets bound.
    inflater.inflate(R.layout.specialty_index_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SpecialtyIndexLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    missingId: {
      id = R.id.specialty_card_list;
      RecyclerView specialtyCardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (specialtyCardList == null) {
        break missingId;
      }

      return new SpecialtyIndexLayoutBinding(rootView, specialtyCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
