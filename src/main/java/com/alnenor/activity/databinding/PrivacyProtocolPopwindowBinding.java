/*
 * Binds the privacy_protocol_popwindow layout to typed fields. The inflate overloads inflate it
 * and hand the root to bind, which looks up seven required child views by ID and gives them to the
 * private constructor. The root must be a FrameLayout. Every field is final and set once, so a
 * binding belongs to one view tree.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class PrivacyProtocolPopwindowBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to FrameLayout; getRoot returns this same object each time.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout found as a descendant of the FrameLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final TextView privacyProtocolCancel;

  @NonNull
  public final TextView privacyProtocolRead;

  /**
   * Field and ID names are spelled as they appear in the layout, privacy_sccrollview here and
   * privacy_tittle_textview below; renaming one in the layout renames the generated field and
   * breaks callers.
   */
  @NonNull
  public final ScrollView privacySccrollview;

  @NonNull
  public final TextView privacyTip;

  @NonNull
  public final TextView privacyTittleTextview;

  /**
   * Private; only bind calls it, after checking all seven views for null.
   */
  private PrivacyProtocolPopwindowBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentTextview,
      @NonNull TextView privacyProtocolCancel, @NonNull TextView privacyProtocolRead,
      @NonNull ScrollView privacySccrollview, @NonNull TextView privacyTip,
      @NonNull TextView privacyTittleTextview) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentTextview = contentTextview;
    this.privacyProtocolCancel = privacyProtocolCancel;
    this.privacyProtocolRead = privacyProtocolRead;
    this.privacySccrollview = privacySccrollview;
    this.privacyTip = privacyTip;
    this.privacyTittleTextview = privacyTittleTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyProtocolPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyProtocolPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the FrameLayout root; parent only
    // supplies layout params. With attachToParent true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.privacy_protocol_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyProtocolPopwindowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in a fixed order from content_layout to privacy_tittle_textview. id is updated
    // before each one, so a null result leaves it naming the failed view, and break skips the
    // return.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_cancel;
      TextView privacyProtocolCancel = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolCancel == null) {
        break missingId;
      }

      id = R.id.privacy_protocol_read;
      TextView privacyProtocolRead = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolRead == null) {
        break missingId;
      }

      id = R.id.privacy_sccrollview;
      ScrollView privacySccrollview = ViewBindings.findChildViewById(rootView, id);
      if (privacySccrollview == null) {
        break missingId;
      }

      id = R.id.privacy_tip;
      TextView privacyTip = ViewBindings.findChildViewById(rootView, id);
      if (privacyTip == null) {
        break missingId;
      }

      id = R.id.privacy_tittle_textview;
      TextView privacyTittleTextview = ViewBindings.findChildViewById(rootView, id);
      if (privacyTittleTextview == null) {
        break missingId;
      }

      // Runs only when all seven views were found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new PrivacyProtocolPopwindowBinding((FrameLayout) rootView, contentLayout,
          contentTextview, privacyProtocolCancel, privacyProtocolRead, privacySccrollview,
          privacyTip, privacyTittleTextview);
    }
    // For example, if both privacy_tip and privacy_protocol_read were absent, only
    // privacy_protocol_read is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
