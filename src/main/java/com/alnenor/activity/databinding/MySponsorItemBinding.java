/*
 * Binds one row built from the my_sponsor_item layout, whose root is a RelativeLayout, to typed
 * fields. Callers either inflate a new row through one of the inflate overloads or call bind on a
 * view they already have. bind checks eight required views in a fixed order. It throws a
 * NullPointerException naming the first absent ID, so a returned binding always holds all eight
 * views.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class MySponsorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView datetimeTip;

  @NonNull
  public final ImageView itemLine;

  @NonNull
  public final TextView sponsorDate;

  @NonNull
  public final RelativeLayout sponsorDetailLayout;

  /**
   * Declared as CTextView, so the lookup result is checked against that class when it is assigned
   * in bind. A view with this ID of another class fails there with ClassCastException.
   */
  @NonNull
  public final CTextView sponsorMoney;

  @NonNull
  public final TextView sponsorTime;

  @NonNull
  public final TextView sponsorWords;

  private MySponsorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dateLayout, @NonNull TextView datetimeTip,
      @NonNull ImageView itemLine, @NonNull TextView sponsorDate,
      @NonNull RelativeLayout sponsorDetailLayout, @NonNull CTextView sponsorMoney,
      @NonNull TextView sponsorTime, @NonNull TextView sponsorWords) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.datetimeTip = datetimeTip;
    this.itemLine = itemLine;
    this.sponsorDate = sponsorDate;
    this.sponsorDetailLayout = sponsorDetailLayout;
    this.sponsorMoney = sponsorMoney;
    this.sponsorTime = sponsorTime;
    this.sponsorWords = sponsorWords;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySponsorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the row's own root comes back, then attaches it by hand;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static MySponsorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_sponsor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySponsorItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and read only after a break. For example, if date_layout and
    // datetime_tip exist but item_line does not, the third step breaks with id equal to
    // R.id.item_line, and the message names item_line.
    missingId: {
      id = com.alnenor.activity.R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.datetime_tip;
      TextView datetimeTip = ViewBindings.findChildViewById(rootView, id);
      if (datetimeTip == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.item_line;
      ImageView itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.sponsor_date;
      TextView sponsorDate = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDate == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.sponsor_detail_layout;
      RelativeLayout sponsorDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDetailLayout == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.sponsor_money;
      CTextView sponsorMoney = ViewBindings.findChildViewById(rootView, id);
      if (sponsorMoney == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.sponsor_time;
      TextView sponsorTime = ViewBindings.findChildViewById(rootView, id);
      if (sponsorTime == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.sponsor_words;
      TextView sponsorWords = ViewBindings.findChildViewById(rootView, id);
      if (sponsorWords == null) {
        break missingId;
      }

      // Reached after all eight views are found; the row root is cast to RelativeLayout and stored
      // alongside them.
      return new MySponsorItemBinding((RelativeLayout) rootView, dateLayout, datetimeTip, itemLine,
          sponsorDate, sponsorDetailLayout, sponsorMoney, sponsorTime, sponsorWords);
    }
    // Converts the ID of the first missing view into its resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
