/*
 * Wraps the inflated address_label_window_btest layout and exposes seven required child views,
 * including a RecyclerView, as public final fields. Inflating goes through the inflate overloads
 * and then bind, or a ready view goes straight to bind. bind checks each child in a fixed order
 * and throws a NullPointerException naming the first missing id, so a returned object always has
 * every field set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AddressLabelWindowBtestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressLabelCancel;

  @NonNull
  public final TextView addressLabelConfirm;

  @NonNull
  public final EditText otherLableEdittext;

  /**
   * Found by id like the others, but the assignment requires the view to be a RecyclerView. A view
   * of another class under this id throws ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectRainReminding;

  @NonNull
  public final FrameLayout selectRainRemindingLayout;

  @NonNull
  public final TextView selectRainRemindingTv;

  private AddressLabelWindowBtestBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressLabelCancel, @NonNull TextView addressLabelConfirm,
      @NonNull EditText otherLableEdittext, @NonNull RecyclerView recyclerView,
      @NonNull ImageView selectRainReminding, @NonNull FrameLayout selectRainRemindingLayout,
      @NonNull TextView selectRainRemindingTv) {
    this.rootView = rootView;
    this.addressLabelCancel = addressLabelCancel;
    this.addressLabelConfirm = addressLabelConfirm;
    this.otherLableEdittext = otherLableEdittext;
    this.recyclerView = recyclerView;
    this.selectRainReminding = selectRainReminding;
    this.selectRainRemindingLayout = selectRainRemindingLayout;
    this.selectRainRemindingTv = selectRainRemindingTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLabelWindowBtestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLabelWindowBtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand, which requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.address_label_window_btest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLabelWindowBtestBinding bind(@NonNull View rootView) {
    int id;
    // Each step first records the id and then breaks on null. After the block, id still holds the
    // id of the first view that was not found.
    missingId: {
      id = R.id.address_label_cancel;
      TextView addressLabelCancel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCancel == null) {
        break missingId;
      }

      id = R.id.address_label_confirm;
      TextView addressLabelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelConfirm == null) {
        break missingId;
      }

      id = R.id.other_lable_edittext;
      EditText otherLableEdittext = ViewBindings.findChildViewById(rootView, id);
      if (otherLableEdittext == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_rain_reminding;
      ImageView selectRainReminding = ViewBindings.findChildViewById(rootView, id);
      if (selectRainReminding == null) {
        break missingId;
      }

      id = R.id.select_rain_reminding_layout;
      FrameLayout selectRainRemindingLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectRainRemindingLayout == null) {
        break missingId;
      }

      id = R.id.select_rain_reminding_tv;
      TextView selectRainRemindingTv = ViewBindings.findChildViewById(rootView, id);
      if (selectRainRemindingTv == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only here, after all seven lookups have passed.
      return new AddressLabelWindowBtestBinding((FrameLayout) rootView, addressLabelCancel,
          addressLabelConfirm, otherLableEdittext, recyclerView, selectRainReminding,
          selectRainRemindingLayout, selectRainRemindingTv);
    }
    // Reached only through a break; the resource name of the recorded id makes the message point
    // at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
