/*
 * Binds the six child views of the typhoon history count sub-layout, which
 * LayoutTyphoonHisDetailBinding nests through its countLayout field. bind checks each id under the
 * given root in a fixed order and throws on the first one that is absent. inflate covers use on
 * its own and ends in bind.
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
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class LayoutTyphoonHisSubLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under this id in the layout must be a DipProBoldFontTextView or a subclass.
   * findChildViewById returns a generic type, so a mismatch fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final DipProBoldFontTextView tvCount;

  @NonNull
  public final TextView tvRiseCount;

  @NonNull
  public final TextView tvRiseSubTitle;

  @NonNull
  public final TextView tvRiseTitle;

  @NonNull
  public final ImageView typhoonHisRiseDes;

  @NonNull
  public final View viewCountBac;

  /**
   * Private; instances come only from bind, which has checked each argument.
   */
  private LayoutTyphoonHisSubLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DipProBoldFontTextView tvCount, @NonNull TextView tvRiseCount,
      @NonNull TextView tvRiseSubTitle, @NonNull TextView tvRiseTitle,
      @NonNull ImageView typhoonHisRiseDes, @NonNull View viewCountBac) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvRiseCount = tvRiseCount;
    this.tvRiseSubTitle = tvRiseSubTitle;
    this.tvRiseTitle = tvRiseTitle;
    this.typhoonHisRiseDes = typhoonHisRiseDes;
    this.viewCountBac = viewCountBac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonHisSubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonHisSubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent because
    // addView is called on it afterwards.
    View root = inflater.inflate(R.layout.layout_typhoon_his_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonHisSubLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so a break out of the labeled block still knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.tvCount;
      DipProBoldFontTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRiseCount;
      TextView tvRiseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseCount == null) {
        break missingId;
      }

      id = R.id.tvRiseSubTitle;
      TextView tvRiseSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseSubTitle == null) {
        break missingId;
      }

      id = R.id.tvRiseTitle;
      TextView tvRiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseTitle == null) {
        break missingId;
      }

      id = R.id.typhoonHisRiseDes;
      ImageView typhoonHisRiseDes = ViewBindings.findChildViewById(rootView, id);
      if (typhoonHisRiseDes == null) {
        break missingId;
      }

      id = R.id.viewCountBac;
      View viewCountBac = ViewBindings.findChildViewById(rootView, id);
      if (viewCountBac == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups, so a wrong root
      // type shows up only once every child id has been found.
      return new LayoutTyphoonHisSubLayoutBinding((ConstraintLayout) rootView, tvCount, tvRiseCount,
          tvRiseSubTitle, tvRiseTitle, typhoonHisRiseDes, viewCountBac);
    }
    // For example, if viewCountBac were the only missing id, the five earlier lookups pass, id
    // holds R.id.viewCountBac, and the message names it. When reached through the detail binding,
    // this exception passes out of that class's bind without being caught.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
