/*
 * Binds the sound_settings layout, a LinearLayout root, to its RecyclerView with id
 * sound_setting_list. inflate creates the root and delegates to bind, which throws a
 * NullPointerException naming sound_setting_list if that child is absent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class SoundSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView soundSettingList;

  private SoundSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView soundSettingList) {
    this.rootView = rootView;
    this.soundSettingList = soundSettingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and attachToParent false, so the root is returned
    // detached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sound_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when the block is left.
    int id;
    // A break here reaches the error below with id still equal to R.id.sound_setting_list, the
    // only lookup.
    missingId: {
      id = R.id.sound_setting_list;
      RecyclerView soundSettingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (soundSettingList == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new SoundSettingsBinding((LinearLayout) rootView, soundSettingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
