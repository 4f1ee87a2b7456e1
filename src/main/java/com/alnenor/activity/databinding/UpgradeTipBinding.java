/*
 * Inflates or wraps the upgrade_tip layout and holds typed references to its RelativeLayout root
 * and six child views. Both inflate overloads end in bind. bind looks up each required ID in a
 * fixed order and builds the binding only when every one is found; otherwise it throws, naming the
 * first ID that is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class UpgradeTipBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; its RelativeLayout type comes from the
   * cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final TextView laterTip;

  /**
   * A RelativeLayout found beneath the root, separate from rootView itself.
   */
  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final ListView upgradeInfoList;

  @NonNull
  public final TextView upgradeTitle;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each view.
   */
  private UpgradeTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView ignore,
      @NonNull TextView laterTip, @NonNull RelativeLayout tip, @NonNull TextView upgrade,
      @NonNull ListView upgradeInfoList, @NonNull TextView upgradeTitle) {
    this.rootView = rootView;
    this.ignore = ignore;
    this.laterTip = laterTip;
    this.tip = tip;
    this.upgrade = upgrade;
    this.upgradeInfoList = upgradeInfoList;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view, so attachment
    // depends only on attachToParent; passing true with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.upgrade_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeTipBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // A break skips the return and lands on the throw with id still set to the failed lookup. If
    // ignore is found but later_tip is not, the message names later_tip and the last four IDs are
    // never checked.
    missingId: {
      id = R.id.ignore;
      TextView ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.later_tip;
      TextView laterTip = ViewBindings.findChildViewById(rootView, id);
      if (laterTip == null) {
        break missingId;
      }

      id = R.id.tip;
      RelativeLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.upgrade;
      TextView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.upgrade_info_list;
      ListView upgradeInfoList = ViewBindings.findChildViewById(rootView, id);
      if (upgradeInfoList == null) {
        break missingId;
      }

      id = R.id.upgrade_title;
      TextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new UpgradeTipBinding((RelativeLayout) rootView, ignore, laterTip, tip, upgrade,
          upgradeInfoList, upgradeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
