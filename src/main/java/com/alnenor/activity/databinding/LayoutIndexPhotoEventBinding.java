/*
 * Wraps the inflated layout_index_photo_event view tree, which is a root ConstraintLayout plus
 * four child sections, each bound through LayoutIndexPhotoEventDetailBinding. Callers either use
 * inflate, which creates the tree and then calls bind, or call bind directly on a tree they
 * already hold. bind finds layout1 to layout4 in order and binds each section's contents as soon
 * as that section is found. So a required view missing from any section stops the whole bind with
 * an exception.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutIndexPhotoEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four section fields share one type, so each section carries its own divider, recyclerView
   * and tvTitle1.
   */
  @NonNull
  public final LayoutIndexPhotoEventDetailBinding layout1;

  @NonNull
  public final LayoutIndexPhotoEventDetailBinding layout2;

  @NonNull
  public final LayoutIndexPhotoEventDetailBinding layout3;

  @NonNull
  public final LayoutIndexPhotoEventDetailBinding layout4;

  private LayoutIndexPhotoEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIndexPhotoEventDetailBinding layout1,
      @NonNull LayoutIndexPhotoEventDetailBinding layout2,
      @NonNull LayoutIndexPhotoEventDetailBinding layout3,
      @NonNull LayoutIndexPhotoEventDetailBinding layout4) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexPhotoEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexPhotoEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root detached. The root is attached below only when asked, and attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_index_photo_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexPhotoEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout1;
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      // The section is bound right away, so a view missing inside layout1 throws from the nested
      // bind and names that inner id. This happens before layout2 is even looked up.
      LayoutIndexPhotoEventDetailBinding binding_layout1 = LayoutIndexPhotoEventDetailBinding.bind(layout1);

      id = R.id.layout2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      LayoutIndexPhotoEventDetailBinding binding_layout2 = LayoutIndexPhotoEventDetailBinding.bind(layout2);

      id = R.id.layout3;
      View layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }
      LayoutIndexPhotoEventDetailBinding binding_layout3 = LayoutIndexPhotoEventDetailBinding.bind(layout3);

      id = R.id.layout4;
      View layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }
      LayoutIndexPhotoEventDetailBinding binding_layout4 = LayoutIndexPhotoEventDetailBinding.bind(layout4);

      return new LayoutIndexPhotoEventBinding((ConstraintLayout) rootView, binding_layout1,
          binding_layout2, binding_layout3, binding_layout4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
