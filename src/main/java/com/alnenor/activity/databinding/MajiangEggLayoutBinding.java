/*
 * Binds the majiang_egg_layout layout, whose root is itself a TextView. That one view is exposed
 * both as the root and as majiangEggTv. The one-argument inflate creates it detached, the
 * three-argument form can add it to a parent, and bind wraps a view that already exists.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnenor.activity.R;

public final class MajiangEggLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView majiangEggTv;

  private MajiangEggLayoutBinding(@NonNull TextView rootView, @NonNull TextView majiangEggTv) {
    this.rootView = rootView;
    this.majiangEggTv = majiangEggTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MajiangEggLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a view that has no parent and takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MajiangEggLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. Attaching is done by the
    // addView below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.majiang_egg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MajiangEggLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here, because the root is the text view. A root that is not a
    // TextView throws ClassCastException at this cast.
    TextView majiangEggTv = (TextView) rootView;

    return new MajiangEggLayoutBinding((TextView) rootView, majiangEggTv);
  }
}
