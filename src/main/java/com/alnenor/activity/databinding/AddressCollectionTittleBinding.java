/*
 * Wraps the inflated address_collection_tittle layout and keeps a direct reference to its one
 * required child TextView. Both inflate overloads end in bind, which looks up that child and
 * throws at once if it is absent.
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

public final class AddressCollectionTittleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSortEdit;

  private AddressCollectionTittleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSortEdit) {
    this.rootView = rootView;
    this.tvSortEdit = tvSortEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCollectionTittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressCollectionTittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; attaching is done by hand below, so passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.address_collection_tittle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCollectionTittleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so that, after the break, the exception message names
      // the view that was not found.
      id = R.id.tvSortEdit;
      TextView tvSortEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvSortEdit == null) {
        break missingId;
      }

      return new AddressCollectionTittleBinding((ConstraintLayout) rootView, tvSortEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
