/*
 * Binds nine children of layout_assistant_sun_light_value_common_dialog, one ImageView and eight
 * TextViews, under a LinearLayout root. The two inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by ID in field order and throws on the first one that is
 * absent. Because the constructor is private and only bind calls it, each public field of a
 * returned binding refers to a view that was found.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds layout_assistant_sun_light_value_common_dialog: the assistant's quota ("sunlight value") dialog.
 */
public final class LayoutAssistantSunLightValueCommonDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is private, so callers reach the root only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These public fields are final and set only in the constructor.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvQuotaNum;

  @NonNull
  public final TextView tvFreeTimesRemain;

  @NonNull
  public final TextView tvFreeTimesTotal;

  @NonNull
  public final TextView tvSvipTimesRemain;

  @NonNull
  public final TextView tvSvipTimesTotal;

  @NonNull
  public final TextView tvSvipTimesDesc;

  @NonNull
  public final TextView tvChargeTimesTotal;

  @NonNull
  public final TextView tvGoCharge;

  private LayoutAssistantSunLightValueCommonDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvQuotaNum, @NonNull TextView tvFreeTimesRemain, @NonNull TextView tvFreeTimesTotal, @NonNull TextView tvSvipTimesRemain, @NonNull TextView tvSvipTimesTotal, @NonNull TextView tvSvipTimesDesc, @NonNull TextView tvChargeTimesTotal, @NonNull TextView tvGoCharge) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvQuotaNum = tvQuotaNum;
    this.tvFreeTimesRemain = tvFreeTimesRemain;
    this.tvFreeTimesTotal = tvFreeTimesTotal;
    this.tvSvipTimesRemain = tvSvipTimesRemain;
    this.tvSvipTimesTotal = tvSvipTimesTotal;
    this.tvSvipTimesDesc = tvSvipTimesDesc;
    this.tvChargeTimesTotal = tvChargeTimesTotal;
    this.tvGoCharge = tvGoCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssistantSunLightValueCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root is neither given parent
    // layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssistantSunLightValueCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent is, so the add below happens at most once.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_assistant_sun_light_value_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssistantSunLightValueCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share one exit: a null result breaks to the code after the block with id
    // still set. For example, if the first four views are found but tv_svip_times_remain is
    // missing, that name is reported and the later views are not searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_quota_num;
      TextView tvQuotaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaNum == null) {
        break missingId;
      }

      id = R.id.tv_free_times_remain;
      TextView tvFreeTimesRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimesRemain == null) {
        break missingId;
      }

      id = R.id.tv_free_times_total;
      TextView tvFreeTimesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimesTotal == null) {
        break missingId;
      }

      id = R.id.tv_svip_times_remain;
      TextView tvSvipTimesRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTimesRemain == null) {
        break missingId;
      }

      id = R.id.tv_svip_times_total;
      TextView tvSvipTimesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTimesTotal == null) {
        break missingId;
      }

      id = R.id.tv_svip_times_desc;
      TextView tvSvipTimesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTimesDesc == null) {
        break missingId;
      }

      id = R.id.tv_charge_times_total;
      TextView tvChargeTimesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTimesTotal == null) {
        break missingId;
      }

      id = R.id.tv_go_charge;
      TextView tvGoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCharge == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast needs a LinearLayout root.
      return new LayoutAssistantSunLightValueCommonDialogBinding((LinearLayout) rootView, ivClose, tvQuotaNum, tvFreeTimesRemain, tvFreeTimesTotal, tvSvipTimesRemain, tvSvipTimesTotal, tvSvipTimesDesc, tvChargeTimesTotal, tvGoCharge);
    }
    // Converts the saved ID to its resource name for the message. The exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
