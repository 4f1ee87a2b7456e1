/*
 * Binds a view tree rooted in a ConstraintLayout: inflate builds it from layout_leaf_guide and
 * passes it to bind, which exposes the root twice, as getRoot() and as clLeafGuide, and looks up
 * four child views by id. A missing child aborts bind with a NullPointerException naming its
 * resource.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutLeafGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLeafGuide;

  @NonNull
  public final ImageView ivLeftTop;

  @NonNull
  public final ImageView ivRightBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentLook;

  private LayoutLeafGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeafGuide, @NonNull ImageView ivLeftTop,
      @NonNull ImageView ivRightBottom, @NonNull TextView tvContent,
      @NonNull TextView tvContentLook) {
    this.rootView = rootView;
    this.clLeafGuide = clLeafGuide;
    this.ivLeftTop = ivLeftTop;
    this.ivRightBottom = ivRightBottom;
    this.tvContent = tvContent;
    this.tvContentLook = tvContentLook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeafGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeafGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent supply layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_leaf_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeafGuideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id
    int id;
    missingId: {
      // clLeafGuide is the root itself, cast before any lookup, so a root of another type fails
      // with ClassCastException first.
      ConstraintLayout clLeafGuide = (ConstraintLayout) rootView;

      // Lookups run in this order, and the first missing one is the id reported below.
      id = R.id.iv_left_top;
      ImageView ivLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTop == null) {
        break missingId;
      }

      id = R.id.iv_right_bottom;
      ImageView ivRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_look;
      TextView tvContentLook = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLook == null) {
        break missingId;
      }

      return new LayoutLeafGuideBinding((ConstraintLayout) rootView, clLeafGuide, ivLeftTop,
          ivRightBottom, tvContent, tvContentLook);
    }
    // Only reached via break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
