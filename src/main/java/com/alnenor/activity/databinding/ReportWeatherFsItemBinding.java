/*
 * Wraps one report_weather_fs_item layout, a RelativeLayout holding three image views and a
 * description text. Each call to inflate creates a fresh tree and a new binding, so each item
 * built from it gets its own set of references. bind resolves skyicon_bg, skyicon_item,
 * skyicon_item_choose and wearther_item_desc in that order and fails on the first one that is
 * absent. When all four are present, it casts the root and stores the views in final fields.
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

public final class ReportWeatherFsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView skyiconBg;

  @NonNull
  public final ImageView skyiconItem;

  @NonNull
  public final ImageView skyiconItemChoose;

  /**
   * Spelled weartherItemDesc to match its layout id wearther_item_desc; renaming one without the
   * other breaks the lookup in bind.
   */
  @NonNull
  public final TextView weartherItemDesc;

  private ReportWeatherFsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView skyiconBg, @NonNull ImageView skyiconItem,
      @NonNull ImageView skyiconItemChoose, @NonNull TextView weartherItemDesc) {
    this.rootView = rootView;
    this.skyiconBg = skyiconBg;
    this.skyiconItem = skyiconItem;
    this.skyiconItemChoose = skyiconItemChoose;
    this.weartherItemDesc = weartherItemDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportWeatherFsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportWeatherFsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.report_weather_fs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportWeatherFsItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.skyicon_bg;
      ImageView skyiconBg = ViewBindings.findChildViewById(rootView, id);
      if (skyiconBg == null) {
        break missingId;
      }

      id = R.id.skyicon_item;
      ImageView skyiconItem = ViewBindings.findChildViewById(rootView, id);
      if (skyiconItem == null) {
        break missingId;
      }

      id = R.id.skyicon_item_choose;
      ImageView skyiconItemChoose = ViewBindings.findChildViewById(rootView, id);
      if (skyiconItemChoose == null) {
        break missingId;
      }

      // Looked up last, so if the description is missing the three images have already been found
      // and are then discarded along with the failed bind.
      id = R.id.wearther_item_desc;
      TextView weartherItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (weartherItemDesc == null) {
        break missingId;
      }

      return new ReportWeatherFsItemBinding((RelativeLayout) rootView, skyiconBg, skyiconItem,
          skyiconItemChoose, weartherItemDesc);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
