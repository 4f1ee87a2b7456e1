/*
 * Binds the layout_number_limit_shadow layout, whose root is a CardView from
 * com.alnenor.ui.colorcardview, to a title TextView and a DipProBoldFontTextView below it. The
 * root is stored twice, as rootView and as limitContent. inflate always ends in bind, and bind
 * constructs only after both children are found, so no field is ever null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class LayoutNumberLimitShadowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView; bind hands the root to both parameters.
   */
  @NonNull
  public final CardView limitContent;

  @NonNull
  public final DipProBoldFontTextView tvLimitContent;

  @NonNull
  public final TextView tvLimitTitle;

  private LayoutNumberLimitShadowBinding(@NonNull CardView rootView,
      @NonNull CardView limitContent, @NonNull DipProBoldFontTextView tvLimitContent,
      @NonNull TextView tvLimitTitle) {
    this.rootView = rootView;
    this.limitContent = limitContent;
    this.tvLimitContent = tvLimitContent;
    this.tvLimitTitle = tvLimitTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberLimitShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller has to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberLimitShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the CardView root rather than parent; attaching
    // happens only in the addView call when the flag is set.
    View root = inflater.inflate(R.layout.layout_number_limit_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberLimitShadowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Casting first means a root that is not this CardView class throws ClassCastException
      // before either child is looked up.
      CardView limitContent = (CardView) rootView;

      // Checked in order content then title; if both are absent, id ends as R.id.tvLimitContent
      // and that name appears in the message.
      id = R.id.tvLimitContent;
      DipProBoldFontTextView tvLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitContent == null) {
        break missingId;
      }

      id = R.id.tvLimitTitle;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      return new LayoutNumberLimitShadowBinding(limitContent, limitContent, tvLimitContent,
          tvLimitTitle);
    }
    // Only a break lands here, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
