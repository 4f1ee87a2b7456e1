/*
 * Binds the share_map_video_window layout, whose root must be a LinearLayout, to an image, a share
 * button and two share entries. bind looks up four child views by id and throws a
 * NullPointerException naming the first absent one. The root is kept both as rootView and as
 * shareVideoLayout. The inflate overloads create the layout and pass its root to bind.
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

public final class ShareMapVideoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final LinearLayout shareMore;

  /**
   * The same object as rootView, taken by casting the root in bind rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout shareVideoLayout;

  @NonNull
  public final LinearLayout shareWechat;

  private ShareMapVideoWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView shareButton, @NonNull LinearLayout shareMore,
      @NonNull LinearLayout shareVideoLayout, @NonNull LinearLayout shareWechat) {
    this.rootView = rootView;
    this.image = image;
    this.shareButton = shareButton;
    this.shareMore = shareMore;
    this.shareVideoLayout = shareVideoLayout;
    this.shareWechat = shareWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMapVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMapVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root of share_map_video_window is returned and not parent.
    View root = inflater.inflate(R.layout.share_map_video_window, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent
      .addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMapVideoWindowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break reports the first absent view; for example, a
    // missing share_wechat yields a message ending with package:id/share_wechat.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_more;
      LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      // The root view itself is the share video layout.
      LinearLayout shareVideoLayout = (LinearLayout) rootView;

      // A root that is not a LinearLayout has already failed at the cast above with
      // ClassCastException.
      id = R.id.share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // Only reached after all four lookups returned views, so no field of the binding is null.
      return new ShareMapVideoWindowBinding((LinearLayout) rootView, image, shareButton, shareMore,
          shareVideoLayout, shareWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
