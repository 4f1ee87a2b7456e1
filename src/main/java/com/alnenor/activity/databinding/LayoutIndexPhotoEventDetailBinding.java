/*
 * Binds one photo-event section, whose root is a CardView from com.alnenor.ui.colorcardview, to
 * its divider, recyclerView and tvTitle1 children. It can be used on its own through inflate or
 * bind. LayoutIndexPhotoEventBinding also uses it, calling bind on each of its four section views.
 * bind checks the three ids in a fixed order and throws for the first one it cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;

public final class LayoutIndexPhotoEventDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle1;

  private LayoutIndexPhotoEventDetailBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexPhotoEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexPhotoEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_index_photo_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexPhotoEventDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // id is set before each lookup, so when a lookup returns null the break lands at the throw
      // with id still naming the missing view. For example, if divider was found but recyclerView
      // was not, the message names R.id.recyclerView.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not that CardView type.
      return new LayoutIndexPhotoEventDetailBinding((CardView) rootView, divider, recyclerView,
          tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
