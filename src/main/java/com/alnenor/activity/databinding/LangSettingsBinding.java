/*
 * Exposes the lang_settings layout, a LinearLayout root with four row pairs, each a FrameLayout
 * item and an ImageView marker, for English, Japanese, simple_zh and trans_zh. inflate builds the
 * tree and calls bind, which checks all eight children in pair order and constructs the binding
 * only when every one is found. A missing child stops the search at once and raises a
 * NullPointerException carrying its resource name, so later children are not checked.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LangSettingsBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so bind rejects any other root type with ClassCastException at the cast
   * before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView and FrameLayout fields pair up only by name prefix; code that updates one row's
   * marker must pick the matching item itself, since nothing here links them.
   */
  @NonNull
  public final ImageView englishRowChecked;

  @NonNull
  public final FrameLayout englishRowItem;

  @NonNull
  public final ImageView japaneseRowChecked;

  @NonNull
  public final FrameLayout japaneseRowItem;

  @NonNull
  public final ImageView simpleZhChecked;

  @NonNull
  public final FrameLayout simpleZhItem;

  @NonNull
  public final ImageView transZhChecked;

  @NonNull
  public final FrameLayout transZhItem;

  /**
   * Argument order must match the call in bind exactly; several parameters share a type, so a swap
   * would compile and bind the wrong view.
   */
  private LangSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView englishRowChecked,
      @NonNull FrameLayout englishRowItem, @NonNull ImageView japaneseRowChecked,
      @NonNull FrameLayout japaneseRowItem, @NonNull ImageView simpleZhChecked,
      @NonNull FrameLayout simpleZhItem, @NonNull ImageView transZhChecked,
      @NonNull FrameLayout transZhItem) {
    this.rootView = rootView;
    this.englishRowChecked = englishRowChecked;
    this.englishRowItem = englishRowItem;
    this.japaneseRowChecked = japaneseRowChecked;
    this.japaneseRowItem = japaneseRowItem;
    this.simpleZhChecked = simpleZhChecked;
    this.simpleZhItem = simpleZhItem;
    this.transZhChecked = transZhChecked;
    this.transZhItem = transZhItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The bound root is always this layout's own root, since attaching is done separately with
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.lang_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if all English and Japanese views exist but simple_zh_checked does not, four lookups
    // succeed, the fifth breaks out, and the message names simple_zh_checked.
    missingId: {
      id = R.id.english_row_checked;
      ImageView englishRowChecked = ViewBindings.findChildViewById(rootView, id);
      if (englishRowChecked == null) {
        break missingId;
      }

      id = R.id.english_row_item;
      FrameLayout englishRowItem = ViewBindings.findChildViewById(rootView, id);
      if (englishRowItem == null) {
        break missingId;
      }

      id = R.id.japanese_row_checked;
      ImageView japaneseRowChecked = ViewBindings.findChildViewById(rootView, id);
      if (japaneseRowChecked == null) {
        break missingId;
      }

      id = R.id.japanese_row_item;
      FrameLayout japaneseRowItem = ViewBindings.findChildViewById(rootView, id);
      if (japaneseRowItem == null) {
        break missingId;
      }

      id = R.id.simple_zh_checked;
      ImageView simpleZhChecked = ViewBindings.findChildViewById(rootView, id);
      if (simpleZhChecked == null) {
        break missingId;
      }

      id = R.id.simple_zh_item;
      FrameLayout simpleZhItem = ViewBindings.findChildViewById(rootView, id);
      if (simpleZhItem == null) {
        break missingId;
      }

      id = R.id.trans_zh_checked;
      ImageView transZhChecked = ViewBindings.findChildViewById(rootView, id);
      if (transZhChecked == null) {
        break missingId;
      }

      id = R.id.trans_zh_item;
      FrameLayout transZhItem = ViewBindings.findChildViewById(rootView, id);
      if (transZhItem == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new LangSettingsBinding((LinearLayout) rootView, englishRowChecked, englishRowItem,
          japaneseRowChecked, japaneseRowItem, simpleZhChecked, simpleZhItem, transZhChecked,
          transZhItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
