/*
 * Binds a list item for a phone number entry: a ConstraintLayout root with a country-name text and
 * a phone-number text. Both inflate overloads inflate the layout and call bind, which looks up the
 * two text views in order and throws naming the first one that is missing. clRoot is not looked up
 * by ID; bind takes it from the root view itself.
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
import com.alnenor.activity.R;

public final class ItemPhoneNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object that getRoot returns, since bind assigns it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvPhoneNum;

  private ItemPhoneNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvCountryName,
      @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvCountryName = tvCountryName;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; addView below does it, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneNumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The country name is checked first, so if both views are absent the error names
      // tv_country_name.
      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The first two arguments are the same cast of rootView, so a root that is not a
      // ConstraintLayout already fails at the earlier cast.
      return new ItemPhoneNumBinding((ConstraintLayout) rootView, clRoot, tvCountryName, tvPhoneNum);
    }
    // The message uses the full resource name of the last ID tried, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
