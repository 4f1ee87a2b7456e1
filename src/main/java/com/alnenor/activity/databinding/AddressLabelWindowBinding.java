/*
 * Wraps the inflated address_label_window layout and exposes fifteen required child views as
 * public final fields. The two inflate overloads inflate the layout and then call bind. An already
 * inflated view can also be passed to bind directly. bind looks up every child in a fixed order
 * and builds the object through the private constructor only when all of them are present.
 * Otherwise it throws a NullPointerException naming the first missing id. No state is kept beyond
 * the view references, so a binding stays valid only as long as its view tree.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class AddressLabelWindowBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the given root to that class; a layout with any other
   * root type fails with ClassCastException, and only after every child lookup has passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressLabelCancel;

  @NonNull
  public final LinearLayout addressLabelCompany;

  @NonNull
  public final ImageView addressLabelCompanyIm;

  @NonNull
  public final TextView addressLabelCompanyTv;

  @NonNull
  public final TextView addressLabelConfirm;

  @NonNull
  public final LinearLayout addressLabelHome;

  @NonNull
  public final ImageView addressLabelHomeIm;

  @NonNull
  public final TextView addressLabelHomeTv;

  @NonNull
  public final LinearLayout addressLabelParent;

  @NonNull
  public final ImageView addressLabelParentIm;

  @NonNull
  public final TextView addressLabelParentTv;

  @NonNull
  public final EditText otherLableEdittext;

  @NonNull
  public final ImageView selectRainReminding;

  @NonNull
  public final FrameLayout selectRainRemindingLayout;

  @NonNull
  public final TextView selectRainRemindingTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AddressLabelWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressLabelCancel, @NonNull LinearLayout addressLabelCompany,
      @NonNull ImageView addressLabelCompanyIm, @NonNull TextView addressLabelCompanyTv,
      @NonNull TextView addressLabelConfirm, @NonNull LinearLayout addressLabelHome,
      @NonNull ImageView addressLabelHomeIm, @NonNull TextView addressLabelHomeTv,
      @NonNull LinearLayout addressLabelParent, @NonNull ImageView addressLabelParentIm,
      @NonNull TextView addressLabelParentTv, @NonNull EditText otherLableEdittext,
      @NonNull ImageView selectRainReminding, @NonNull FrameLayout selectRainRemindingLayout,
      @NonNull TextView selectRainRemindingTv) {
    this.rootView = rootView;
    this.addressLabelCancel = addressLabelCancel;
    this.addressLabelCompany = addressLabelCompany;
    this.addressLabelCompanyIm = addressLabelCompanyIm;
    this.addressLabelCompanyTv = addressLabelCompanyTv;
    this.addressLabelConfirm = addressLabelConfirm;
    this.addressLabelHome = addressLabelHome;
    this.addressLabelHomeIm = addressLabelHomeIm;
    this.addressLabelHomeTv = addressLabelHomeTv;
    this.addressLabelParent = addressLabelParent;
    this.addressLabelParentIm = addressLabelParentIm;
    this.addressLabelParentTv = addressLabelParentTv;
    this.otherLableEdittext = otherLableEdittext;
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
  public static AddressLabelWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLabelWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.address_label_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLabelWindowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run inside this labeled block, and the first null breaks out and skips the rest.
    // When several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.address_label_cancel;
      // findChildViewById searches the root's descendants rather than the root itself. A view of
      // the right id but the wrong class fails with ClassCastException at the assignment, not with
      // the missing-id message.
      TextView addressLabelCancel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCancel == null) {
        break missingId;
      }

      id = R.id.address_label_company;
      LinearLayout addressLabelCompany = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCompany == null) {
        break missingId;
      }

      id = R.id.address_label_company_im;
      ImageView addressLabelCompanyIm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCompanyIm == null) {
        break missingId;
      }

      id = R.id.address_label_company_tv;
      TextView addressLabelCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelCompanyTv == null) {
        break missingId;
      }

      id = R.id.address_label_confirm;
      TextView addressLabelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelConfirm == null) {
        break missingId;
      }

      id = R.id.address_label_home;
      LinearLayout addressLabelHome = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelHome == null) {
        break missingId;
      }

      id = R.id.address_label_home_im;
      ImageView addressLabelHomeIm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelHomeIm == null) {
        break missingId;
      }

      id = R.id.address_label_home_tv;
      TextView addressLabelHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelHomeTv == null) {
        break missingId;
      }

      id = R.id.address_label_parent;
      LinearLayout addressLabelParent = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelParent == null) {
        break missingId;
      }

      id = R.id.address_label_parent_im;
      ImageView addressLabelParentIm = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelParentIm == null) {
        break missingId;
      }

      id = R.id.address_label_parent_tv;
      TextView addressLabelParentTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelParentTv == null) {
        break missingId;
      }

      id = R.id.other_lable_edittext;
      EditText otherLableEdittext = ViewBindings.findChildViewById(rootView, id);
      if (otherLableEdittext == null) {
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

      // Reached only after all fifteen lookups succeed; the cast of rootView happens here, after
      // the children are found.
      return new AddressLabelWindowBinding((FrameLayout) rootView, addressLabelCancel,
          addressLabelCompany, addressLabelCompanyIm, addressLabelCompanyTv, addressLabelConfirm,
          addressLabelHome, addressLabelHomeIm, addressLabelHomeTv, addressLabelParent,
          addressLabelParentIm, addressLabelParentTv, otherLableEdittext, selectRainReminding,
          selectRainRemindingLayout, selectRainRemindingTv);
    }
    // Runs only after a break, since the success path returns inside the block. getResourceName
    // turns the numeric id held in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
