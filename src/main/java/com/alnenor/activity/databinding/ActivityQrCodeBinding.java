/*
 * Inflates a RelativeLayout-rooted layout holding a SurfaceView, a TextView and a ViewfinderView,
 * and exposes the three as final fields. inflate passes the new tree to bind, which looks up
 * preView, textTip and viewFinderView in that order. bind throws on the first one that is missing,
 * so an instance always carries all three.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.qrcode.qrcodeview.ViewfinderView;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView preView;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final ViewfinderView viewFinderView;

  /**
   * The constructor is private, so it is reached only from bind after all three lookups have
   * succeeded.
   */
  private ActivityQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull SurfaceView preView,
      @NonNull TextView textTip, @NonNull ViewfinderView viewFinderView) {
    this.rootView = rootView;
    this.preView = preView;
    this.textTip = textTip;
    this.viewFinderView = viewFinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are absent. For example, with
    // textTip and viewFinderView both missing, the message names textTip, because the search stops
    // at the first failure.
    missingId: {
      id = R.id.preView;
      SurfaceView preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.textTip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.viewFinderView;
      ViewfinderView viewFinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewFinderView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityQrCodeBinding((RelativeLayout) rootView, preView, textTip, viewFinderView);
    }
    // getResourceName turns the numeric id into package:id/entry text, so a missing viewFinderView
    // gives a message ending in id/viewFinderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
