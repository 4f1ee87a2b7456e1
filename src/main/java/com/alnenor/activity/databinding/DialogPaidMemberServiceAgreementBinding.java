/*
 * Holds typed references to the views of the dialog_paid_member_service_agreement layout, so
 * callers need no id lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind, which finds all six required children by id and builds the instance. bind can
 * also be called on a tree inflated elsewhere. Every reference is final and set once at
 * construction, so the binding shows the tree only as it was when bound.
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
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.CWebView;

public final class DialogPaidMemberServiceAgreementBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is typed ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RCConstraintLayout topLayout;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRejectAgree;

  @NonNull
  public final CWebView wbContent;

  private DialogPaidMemberServiceAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivClose,
      @NonNull RCConstraintLayout topLayout, @NonNull TextView tvAgree,
      @NonNull TextView tvRejectAgree, @NonNull CWebView wbContent) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivClose = ivClose;
    this.topLayout = topLayout;
    this.tvAgree = tvAgree;
    this.tvRejectAgree = tvRejectAgree;
    this.wbContent = wbContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static DialogPaidMemberServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaidMemberServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so parent only supplies layout params here and
    // the explicit addView does the attaching; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_paid_member_service_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaidMemberServiceAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id. For
    // example, if cl_bottom is found but iv_close is not, the exception names iv_close and no
    // later id is checked.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RCConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_reject_agree;
      TextView tvRejectAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectAgree == null) {
        break missingId;
      }

      id = R.id.wb_content;
      CWebView wbContent = ViewBindings.findChildViewById(rootView, id);
      if (wbContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogPaidMemberServiceAgreementBinding((ConstraintLayout) rootView, clBottom,
          ivClose, topLayout, tvAgree, tvRejectAgree, wbContent);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
