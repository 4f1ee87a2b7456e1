/*
 * Binds the push_details_share_preview_window layout: inflate builds the tree and passes its root
 * to bind, which finds the ImageView preview, the cancel TextView and three CTextView share
 * entries by ID. The binding is built only when all five are found, and its fields never change
 * afterwards.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class PushDetailsSharePreviewWindowBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts it to LinearLayout, so a different root class throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final CTextView shareToMoments;

  @NonNull
  public final CTextView shareToSystem;

  @NonNull
  public final CTextView shareToWx;

  private PushDetailsSharePreviewWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView preview, @NonNull CTextView shareToMoments,
      @NonNull CTextView shareToSystem, @NonNull CTextView shareToWx) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.preview = preview;
    this.shareToMoments = shareToMoments;
    this.shareToSystem = shareToSystem;
    this.shareToWx = shareToWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushDetailsSharePreviewWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushDetailsSharePreviewWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the next line, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.push_details_share_preview_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, so the views must sit below the root, not be the
   * root.
   */
  @NonNull
  public static PushDetailsSharePreviewWindowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so on a break it names the first of the five, in this
    // order, that is missing.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.share_to_moments;
      CTextView shareToMoments = ViewBindings.findChildViewById(rootView, id);
      if (shareToMoments == null) {
        break missingId;
      }

      id = R.id.share_to_system;
      CTextView shareToSystem = ViewBindings.findChildViewById(rootView, id);
      if (shareToSystem == null) {
        break missingId;
      }

      id = R.id.share_to_wx;
      CTextView shareToWx = ViewBindings.findChildViewById(rootView, id);
      if (shareToWx == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new PushDetailsSharePreviewWindowBinding((LinearLayout) rootView, cancel, preview,
          shareToMoments, shareToSystem, shareToWx);
    }
    // The full resource name, such as one ending in id/share_to_wx, makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
