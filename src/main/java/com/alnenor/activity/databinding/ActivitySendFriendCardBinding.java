/*
 * Binds the activity_send_friend_card layout's ConstraintLayout root and four required children to
 * typed fields. inflate creates the tree and passes its root to bind, which looks each child up by
 * id in field order and either builds the binding or throws naming the first id it could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class ActivitySendFriendCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animBtn;

  @NonNull
  public final LottieAnimationView animConfetti;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final View btnSendDelegate;

  private ActivitySendFriendCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animBtn, @NonNull LottieAnimationView animConfetti,
      @NonNull ImageButton btnClose, @NonNull View btnSendDelegate) {
    this.rootView = rootView;
    this.animBtn = animBtn;
    this.animConfetti = animConfetti;
    this.btnClose = btnClose;
    this.btnSendDelegate = btnSendDelegate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFriendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFriendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the returned view is the layout's root, which bind
    // expects; parent only lends layout params here, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.activity_send_friend_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFriendCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A null from any lookup leaves the block early with id naming that view; a missing btn_close
    // is reported as btn_close even if btn_send_delegate is also absent.
    missingId: {
      id = R.id.anim_btn;
      LottieAnimationView animBtn = ViewBindings.findChildViewById(rootView, id);
      if (animBtn == null) {
        break missingId;
      }

      id = R.id.anim_confetti;
      LottieAnimationView animConfetti = ViewBindings.findChildViewById(rootView, id);
      if (animConfetti == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send_delegate;
      View btnSendDelegate = ViewBindings.findChildViewById(rootView, id);
      if (btnSendDelegate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivitySendFriendCardBinding((ConstraintLayout) rootView, animBtn, animConfetti,
          btnClose, btnSendDelegate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
