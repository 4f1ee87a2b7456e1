/*
 * Binds the typhoon_list_card layout: a ConstraintLayout root holding an AddressIndicator, a
 * TextView and a ViewPager2, exposed as final fields. The inflate overloads inflate the layout and
 * pass the root to bind, which resolves the three children in order. Any absent child makes bind
 * throw, naming that child's ID, instead of returning a binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.alnenor.activity.R;
import com.alnenor.view.AddressIndicator;

public final class TyphoonListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressIndicator indicator;

  @NonNull
  public final TextView tvShowTyhoon;

  @NonNull
  public final ViewPager2 viewPager;

  private TyphoonListCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressIndicator indicator, @NonNull TextView tvShowTyhoon,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvShowTyhoon = tvShowTyhoon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TyphoonListCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyphoonListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards keeps the returned root
    // equal to the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.typhoon_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyphoonListCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for error reporting. If only viewPager is missing, the first two checks pass,
    // id ends as R.id.viewPager, and the exception message reads "Missing required view with ID: "
    // followed by that resource's package:id/viewPager name.
    missingId: {
      id = R.id.indicator;
      AddressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_show_tyhoon;
      TextView tvShowTyhoon = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTyhoon == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes the layout root has that type; a different
      // root fails with ClassCastException.
      return new TyphoonListCardBinding((ConstraintLayout) rootView, indicator, tvShowTyhoon,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
