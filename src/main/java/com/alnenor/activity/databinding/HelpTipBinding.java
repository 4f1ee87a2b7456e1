/*
 * Binds the help_tip layout, a RelativeLayout root containing an upgrade title, an upgrade info
 * ListView, a nested RelativeLayout and three TextView actions. inflate reads the layout and
 * passes its root to bind. bind resolves the six children by id in declaration order and throws on
 * the first absent one; otherwise it returns an instance that only references the existing views.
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

public final class HelpTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final TextView laterTip;

  /**
   * Found among the root's descendants by id, so it is a separate view from rootView even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout tip;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final ListView upgradeInfoList;

  @NonNull
  public final TextView upgradeTitle;

  private HelpTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView ignore,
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
  public static HelpTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens in the next step
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.help_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpTipBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips construction and leaves id set to the id that
    // failed, which the throw below turns into a readable name.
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

      // The cast requires the layout root to be a RelativeLayout.
      return new HelpTipBinding((RelativeLayout) rootView, ignore, laterTip, tip, upgrade,
          upgradeInfoList, upgradeTitle);
    }
    // For example, a missing later_tip stops the lookups before tip, upgrade and the others are
    // searched, and only later_tip appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
