/*
 * Holds typed references to the views of the activity_user layout: a FrameLayout root containing a
 * toolbar, a LinearLayout, and several item rows, each paired with a TextView. Callers get an
 * instance from either inflate overload or from bind on a view that is already inflated. Both
 * inflate paths end in bind, which finds every required child by id and only then calls the
 * private constructor. A missing child stops construction with a NullPointerException naming that
 * id, so a returned instance always has every field set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancellationAccount;

  @NonNull
  public final FrameLayout phoneItem;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final FrameLayout qqItem;

  @NonNull
  public final TextView qqTv;

  @NonNull
  public final CommonToolbar toolbar;

  @NonNull
  public final LinearLayout userCentureLayout;

  @NonNull
  public final FrameLayout wbItem;

  @NonNull
  public final TextView wbTv;

  @NonNull
  public final FrameLayout wxItem;

  @NonNull
  public final TextView wxTv;

  private ActivityUserBinding(@NonNull FrameLayout rootView, @NonNull TextView cancellationAccount,
      @NonNull FrameLayout phoneItem, @NonNull TextView phoneTv, @NonNull FrameLayout qqItem,
      @NonNull TextView qqTv, @NonNull CommonToolbar toolbar,
      @NonNull LinearLayout userCentureLayout, @NonNull FrameLayout wbItem, @NonNull TextView wbTv,
      @NonNull FrameLayout wxItem, @NonNull TextView wxTv) {
    this.rootView = rootView;
    this.cancellationAccount = cancellationAccount;
    this.phoneItem = phoneItem;
    this.phoneTv = phoneTv;
    this.qqItem = qqItem;
    this.qqTv = qqTv;
    this.toolbar = toolbar;
    this.userCentureLayout = userCentureLayout;
    this.wbItem = wbItem;
    this.wbTv = wbTv;
    this.wxItem = wxItem;
    this.wxTv = wxTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build layout parameters for the root,
   * because attach is passed as false. The root is then added to the parent explicitly, and only
   * when attachToParent is true, before binding.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup. When a lookup returns null and breaks out of the
    // labeled block, id still holds the identifier that was not found, so the code after the block
    // can report it.
    int id;
    // Lookups run in a fixed order and the first null wins. If both phone_tv and wx_tv were
    // absent, the exception would name phone_tv because its check comes earlier.
    missingId: {
      id = R.id.cancellation_account;
      TextView cancellationAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancellationAccount == null) {
        break missingId;
      }

      id = R.id.phone_item;
      FrameLayout phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.qq_item;
      FrameLayout qqItem = ViewBindings.findChildViewById(rootView, id);
      if (qqItem == null) {
        break missingId;
      }

      id = R.id.qq_tv;
      TextView qqTv = ViewBindings.findChildViewById(rootView, id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_centure_layout;
      LinearLayout userCentureLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCentureLayout == null) {
        break missingId;
      }

      id = R.id.wb_item;
      FrameLayout wbItem = ViewBindings.findChildViewById(rootView, id);
      if (wbItem == null) {
        break missingId;
      }

      id = R.id.wb_tv;
      TextView wbTv = ViewBindings.findChildViewById(rootView, id);
      if (wbTv == null) {
        break missingId;
      }

      id = R.id.wx_item;
      FrameLayout wxItem = ViewBindings.findChildViewById(rootView, id);
      if (wxItem == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = ViewBindings.findChildViewById(rootView, id);
      if (wxTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // passed in is not a FrameLayout.
      return new ActivityUserBinding((FrameLayout) rootView, cancellationAccount, phoneItem,
          phoneTv, qqItem, qqTv, toolbar, userCentureLayout, wbItem, wbTv, wxItem, wxTv);
    }
    // Reachable only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, for example a name ending in id/qq_item, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
