/*
 * Inflates the demand_item layout and resolves nine of its descendants into final fields. These
 * are three RelativeLayout containers, one ImageView, two TextViews and three CTextViews.
 * Inflation always ends in bind, which looks up each view in a fixed order and either builds the
 * binding through the private constructor or throws on the first absent id. No state is shared
 * between instances; each binding belongs to the one view tree it was built from.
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

public final class DemandItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final RelativeLayout demainDetailLayout;

  @NonNull
  public final CTextView demandStatus;

  @NonNull
  public final TextView demandWords;

  @NonNull
  public final ImageView itemLine;

  @NonNull
  public final TextView sortNumber;

  @NonNull
  public final RelativeLayout supportBtnLayout;

  @NonNull
  public final CTextView supportButton;

  @NonNull
  public final CTextView totalAmount;

  /**
   * Reached only from bind after all nine lookups succeeded, which is what lets every public field
   * be declared NonNull.
   */
  private DemandItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dateLayout,
      @NonNull RelativeLayout demainDetailLayout, @NonNull CTextView demandStatus,
      @NonNull TextView demandWords, @NonNull ImageView itemLine, @NonNull TextView sortNumber,
      @NonNull RelativeLayout supportBtnLayout, @NonNull CTextView supportButton,
      @NonNull CTextView totalAmount) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.demainDetailLayout = demainDetailLayout;
    this.demandStatus = demandStatus;
    this.demandWords = demandWords;
    this.itemLine = itemLine;
    this.sortNumber = sortNumber;
    this.supportBtnLayout = supportBtnLayout;
    this.supportButton = supportButton;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into LayoutParams until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the add below is explicit; a true attachToParent with a
    // null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.demand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemandItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view; for
    // example, if date_layout through demand_status are present but demand_words is missing, the
    // later five ids are never searched and the exception names demand_words.
    missingId: {
      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, R.id.date_layout);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.demain_detail_layout;
      RelativeLayout demainDetailLayout = ViewBindings.findChildViewById(rootView,
          R.id.demain_detail_layout);
      if (demainDetailLayout == null) {
        break missingId;
      }

      id = R.id.demand_status;
      CTextView demandStatus = ViewBindings.findChildViewById(rootView, R.id.demand_status);
      if (demandStatus == null) {
        break missingId;
      }

      id = R.id.demand_words;
      TextView demandWords = ViewBindings.findChildViewById(rootView, R.id.demand_words);
      if (demandWords == null) {
        break missingId;
      }

      id = R.id.item_line;
      ImageView itemLine = ViewBindings.findChildViewById(rootView, R.id.item_line);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.sort_number;
      TextView sortNumber = ViewBindings.findChildViewById(rootView, R.id.sort_number);
      if (sortNumber == null) {
        break missingId;
      }

      id = R.id.support_btn_layout;
      RelativeLayout supportBtnLayout = ViewBindings.findChildViewById(rootView,
          R.id.support_btn_layout);
      if (supportBtnLayout == null) {
        break missingId;
      }

      id = R.id.support_button;
      CTextView supportButton = ViewBindings.findChildViewById(rootView, R.id.support_button);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.total_amount;
      CTextView totalAmount = ViewBindings.findChildViewById(rootView, R.id.total_amount);
      if (totalAmount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DemandItemBinding((RelativeLayout) rootView, dateLayout, demainDetailLayout,
          demandStatus, demandWords, itemLine, sortNumber, supportBtnLayout, supportButton,
          totalAmount);
    }
    // getResourceName gives the qualified form package:id/entry, so the message ends with
    // something like id/total_amount rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
