/*
 * Binds the map selection item layout, which is inflated directly into a non-null parent that then
 * serves as the root. bind looks up seven required children in a fixed order, stops at the first
 * one not found and reports its resource name. The fields are final, so a binding reflects the
 * hierarchy only as it stood when bind ran.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutMapSelectionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivCaiyunModel;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivSvipTag;

  @NonNull
  public final ImageView selectView;

  /**
   * Holds the stub itself; once inflated, a ViewStub removes itself from its parent, so later work
   * on the inflated content should go through the view its inflate call returns rather than this
   * field.
   */
  @NonNull
  public final ViewStub tagViewStub;

  @NonNull
  public final TextView tvTitle;

  private LayoutMapSelectionItemBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivCaiyunModel, @NonNull ImageView ivCheck, @NonNull ImageView ivSvipTag,
      @NonNull ImageView selectView, @NonNull ViewStub tagViewStub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivCaiyunModel = ivCaiyunModel;
    this.ivCheck = ivCheck;
    this.ivSvipTag = ivSvipTag;
    this.selectView = selectView;
    this.tagViewStub = tagViewStub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and binding the parent
    // afterwards is why parent, not a new view, is the root.
    inflater.inflate(R.layout.layout_map_selection_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMapSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the child currently sought, so the break leaves it naming the missing one;
    // e.g. a missing ivSvipTag after imageView, ivCaiyunModel and ivCheck were found yields a
    // message naming ivSvipTag.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivCaiyunModel;
      ImageView ivCaiyunModel = ViewBindings.findChildViewById(rootView, id);
      if (ivCaiyunModel == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivSvipTag;
      ImageView ivSvipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipTag == null) {
        break missingId;
      }

      id = R.id.selectView;
      ImageView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tagViewStub;
      // Looked up like any other child, so bind has to run while the stub is still in the
      // hierarchy, before it is inflated.
      ViewStub tagViewStub = ViewBindings.findChildViewById(rootView, id);
      if (tagViewStub == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMapSelectionItemBinding(rootView, imageView, ivCaiyunModel, ivCheck,
          ivSvipTag, selectView, tagViewStub, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
