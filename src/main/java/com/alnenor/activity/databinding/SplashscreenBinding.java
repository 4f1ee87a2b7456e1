/*
 * Binds the splashscreen layout into a parent the caller supplies. inflate rejects a null parent,
 * adds the layout's views to it and then binds the parent itself. bind needs content_layout,
 * tv_caiyun_ai and tv_caiyun_ai_num, and throws a NullPointerException naming the first one not
 * found.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SplashscreenBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given, without a cast; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView tvCaiyunAi;

  @NonNull
  public final TextView tvCaiyunAiNum;

  private SplashscreenBinding(@NonNull View rootView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView tvCaiyunAi, @NonNull TextView tvCaiyunAiNum) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvCaiyunAi = tvCaiyunAi;
    this.tvCaiyunAiNum = tvCaiyunAiNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. The return value is parent itself and is not kept,
    // because parent is bound on the next line.
    inflater.inflate(R.layout.splashscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static SplashscreenBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // Lookups go content_layout, then tv_caiyun_ai, then tv_caiyun_ai_num, and a break leaves id
    // at the first one missing.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_caiyun_ai;
      TextView tvCaiyunAi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaiyunAi == null) {
        break missingId;
      }

      id = R.id.tv_caiyun_ai_num;
      TextView tvCaiyunAiNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaiyunAiNum == null) {
        break missingId;
      }

      // Reached only when all three views are found; rootView is passed through without a cast.
      return new SplashscreenBinding(rootView, contentLayout, tvCaiyunAi, tvCaiyunAiNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
