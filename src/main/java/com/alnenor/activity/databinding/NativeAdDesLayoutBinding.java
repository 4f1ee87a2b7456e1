/*
 * Binds the native_ad_des_layout view tree, a LinearLayout root holding an ImageView and three
 * TextViews, to typed fields. inflate builds the layout and forwards the root to bind. bind looks
 * up the four child views in order and breaks out at the first one that is absent, throwing a
 * NullPointerException that names its resource. A returned instance therefore always holds all
 * four views.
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

public final class NativeAdDesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adClickBtn;

  @NonNull
  public final TextView appDesc;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appTitle;

  private NativeAdDesLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView adClickBtn,
      @NonNull TextView appDesc, @NonNull ImageView appIcon, @NonNull TextView appTitle) {
    this.rootView = rootView;
    this.adClickBtn = adClickBtn;
    this.appDesc = appDesc;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the LinearLayout root itself comes back, then attaches it
   * by hand; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static NativeAdDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_ad_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdDesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before the search, so a break leaves id naming the view just
    // missed. For example, if ad_click_btn, app_desc and app_icon are found but app_title is not,
    // id equals R.id.app_title at the break.
    missingId: {
      id = com.alnenor.activity.R.id.ad_click_btn;
      TextView adClickBtn = ViewBindings.findChildViewById(rootView, id);
      if (adClickBtn == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.app_desc;
      TextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to LinearLayout here, after
      // the lookups.
      return new NativeAdDesLayoutBinding((LinearLayout) rootView, adClickBtn, appDesc, appIcon,
          appTitle);
    }
    // Maps the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
