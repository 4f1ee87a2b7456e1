/*
 * Binds a card layout holding a container, a flexbox row, an icon and two texts to typed fields.
 * inflate loads the layout and passes the root to bind, which requires all five children to exist
 * and then builds the holder. getRoot returns the inflated top view for the caller to attach.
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

import com.google.android.flexbox.FlexboxLayout;
import com.alnenor.activity.R;

public final class ItemGuideViewTestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cllContainer;

  /**
   * Found under R.id.flexboxLayout. The other IDs in this layout are snake_case (cll_container,
   * iv_icon, tv_desc, tv_title) while the fields are camelCase, so search the XML by the
   * snake_case form.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemGuideViewTestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cllContainer, @NonNull FlexboxLayout flexboxLayout,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cllContainer = cllContainer;
    this.flexboxLayout = flexboxLayout;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideViewTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideViewTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true the non-null parent receives it
    // through addView before bind runs.
    View root = inflater.inflate(R.layout.item_guide_view_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideViewTestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view being sought. cll_container is checked
    // first, so if it is missing, later gaps go unreported until it is fixed.
    missingId: {
      id = R.id.cll_container;
      ConstraintLayout cllContainer = ViewBindings.findChildViewById(rootView, id);
      if (cllContainer == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new ItemGuideViewTestLayoutBinding((ConstraintLayout) rootView, cllContainer,
          flexboxLayout, ivIcon, tvDesc, tvTitle);
    }
    // getResourceName turns the stored id, for example R.id.tv_title, into its readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
