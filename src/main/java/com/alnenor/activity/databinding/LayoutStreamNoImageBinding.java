/*
 * Binds a RelativeLayout root to two ImageViews and three TextViews from layout_stream_no_image.
 * Both inflate overloads build the tree and return whatever bind produces. bind looks up the five
 * ids in sequence, stops at the first one it cannot find, and turns that id into a resource name
 * for the NullPointerException message. The resulting binding holds final references only, so it
 * reflects the views exactly as found at bind time.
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

public final class LayoutStreamNoImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdMarkLogo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAdMarkText;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private LayoutStreamNoImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdMarkLogo, @NonNull ImageView ivIcon, @NonNull TextView tvAdMarkText,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdMarkLogo = ivAdMarkLogo;
    this.ivIcon = ivIcon;
    this.tvAdMarkText = tvAdMarkText;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent without attaching; the caller then has to add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_stream_no_image, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamNoImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id pointing at the lookup that returned null, and that value is all the
    // error path after the block relies on.
    missingId: {
      id = R.id.iv_ad_mark_logo;
      ImageView ivAdMarkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdMarkLogo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_ad_mark_text;
      TextView tvAdMarkText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMarkText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      // If only tv_desc is absent, the three earlier lookups succeed, id holds tv_desc, and the
      // thrown message names tv_desc while tv_title is never looked up.
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new LayoutStreamNoImageBinding((RelativeLayout) rootView, ivAdMarkLogo, ivIcon,
          tvAdMarkText, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
