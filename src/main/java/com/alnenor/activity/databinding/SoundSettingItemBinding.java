/*
 * Wraps the sound_setting_item layout, a FrameLayout root holding two icons and three text views,
 * as typed final fields. Both inflate forms go through the three-argument inflate, which adds the
 * root to parent only when asked and then calls bind. bind looks up the five children in field
 * order and builds the instance only if each one is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SoundSettingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView soundChooseIcon;

  @NonNull
  public final TextView soundDesc;

  @NonNull
  public final TextView soundName;

  @NonNull
  public final ImageView soundPlayIcon;

  @NonNull
  public final TextView soundUsing;

  private SoundSettingItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView soundChooseIcon, @NonNull TextView soundDesc, @NonNull TextView soundName,
      @NonNull ImageView soundPlayIcon, @NonNull TextView soundUsing) {
    this.rootView = rootView;
    this.soundChooseIcon = soundChooseIcon;
    this.soundDesc = soundDesc;
    this.soundName = soundName;
    this.soundPlayIcon = soundPlayIcon;
    this.soundUsing = soundUsing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than parent, while parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.sound_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundSettingItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // Every break skips the return and falls through to the error below; the block has no exit
    // other than that return or a break.
    missingId: {
      id = R.id.sound_choose_icon;
      ImageView soundChooseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundChooseIcon == null) {
        break missingId;
      }

      id = R.id.sound_desc;
      TextView soundDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soundDesc == null) {
        break missingId;
      }

      id = R.id.sound_name;
      TextView soundName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soundName == null) {
        break missingId;
      }

      id = R.id.sound_play_icon;
      ImageView soundPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundPlayIcon == null) {
        break missingId;
      }

      // This is the last required view. If only sound_using is missing, the four earlier lookups
      // succeed and the error names sound_using.
      id = R.id.sound_using;
      TextView soundUsing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soundUsing == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if rootView is not a FrameLayout.
      return new SoundSettingItemBinding((FrameLayout) rootView, soundChooseIcon, soundDesc,
          soundName, soundPlayIcon, soundUsing);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
