/*
 * Binds a RelativeLayout root from layout_stream_tiny_image to two ImageViews and two TextViews.
 * inflate creates the tree and delegates to bind. bind checks four ids in order and builds the
 * binding only when all of them resolve; otherwise it throws a NullPointerException naming the
 * first id it failed to find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutStreamTinyImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdMarkLogo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAdMarkText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is ever null.
   */
  private LayoutStreamTinyImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdMarkLogo, @NonNull ImageView ivImage, @NonNull TextView tvAdMarkText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdMarkLogo = ivAdMarkLogo;
    this.ivImage = ivImage;
    this.tvAdMarkText = tvAdMarkText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamTinyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamTinyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, while false defers any
    // attaching to the check below.
    View root = inflater.inflate(R.layout.layout_stream_tiny_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamTinyImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Unlike ivImage in the no-image variant, there is no ivIcon or tvDesc here, so only these
    // four ids are required.
    missingId: {
      id = R.id.iv_ad_mark_logo;
      ImageView ivAdMarkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMarkLogo == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_ad_mark_text;
      TextView tvAdMarkText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMarkText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      // If tv_title alone is missing, the three earlier views resolve, the block is exited with id
      // at tv_title, and the message names tv_title.
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutStreamTinyImageBinding((RelativeLayout) rootView, ivAdMarkLogo, ivImage,
          tvAdMarkText, tvTitle);
    }
    // getResourceName produces a name such as package:id/tv_title from the numeric id, which makes
    // the failing view identifiable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
