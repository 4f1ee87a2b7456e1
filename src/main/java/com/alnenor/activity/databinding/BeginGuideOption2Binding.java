/*
 * Gives typed access to the image, title, description and the btn_noti and btn_noti_cancel text
 * views of the begin_guide_option_2 layout. The inflate overloads create the layout and pass its
 * root to bind. bind finds each of the five views by ID, in field order, and throws on the first
 * that is absent. Instances are built only through bind and never change afterwards.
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

public final class BeginGuideOption2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beginGuideFunctionIv;

  @NonNull
  public final TextView btnNoti;

  @NonNull
  public final TextView btnNotiCancel;

  @NonNull
  public final TextView describe1;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, so each field holds a view that was actually found.
   */
  private BeginGuideOption2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView beginGuideFunctionIv, @NonNull TextView btnNoti,
      @NonNull TextView btnNotiCancel, @NonNull TextView describe1, @NonNull TextView title) {
    this.rootView = rootView;
    this.beginGuideFunctionIv = beginGuideFunctionIv;
    this.btnNoti = btnNoti;
    this.btnNotiCancel = btnNotiCancel;
    this.describe1 = describe1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeginGuideOption2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeginGuideOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done separately so that
    // inflate returns the layout root for bind rather than parent.
    View root = inflater.inflate(R.layout.begin_guide_option_2, parent, false);
    // Needs a non-null parent; with parent null and the flag true, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeginGuideOption2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // The order decides which missing view is reported: with both btn_noti and title absent, the
      // message names btn_noti.
      id = R.id.begin_guide_function_iv;
      ImageView beginGuideFunctionIv = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideFunctionIv == null) {
        break missingId;
      }

      id = R.id.btn_noti;
      TextView btnNoti = ViewBindings.findChildViewById(rootView, id);
      if (btnNoti == null) {
        break missingId;
      }

      id = R.id.btn_noti_cancel;
      TextView btnNotiCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnNotiCancel == null) {
        break missingId;
      }

      id = R.id.describe1;
      TextView describe1 = ViewBindings.findChildViewById(rootView, id);
      if (describe1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new BeginGuideOption2Binding((ConstraintLayout) rootView, beginGuideFunctionIv, btnNoti,
          btnNotiCancel, describe1, title);
    }
    // Reached only by a break, and id then holds the ID of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
