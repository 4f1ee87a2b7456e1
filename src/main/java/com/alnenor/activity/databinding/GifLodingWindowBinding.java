/*
 * Binds the gif_loding_window layout to typed view fields: a FrameLayout root, three TextViews and
 * an ImageView. Both inflate overloads read the layout and pass its root to bind, which finds each
 * child by id and stops at the first one it cannot find. bind can also be called directly on a
 * view inflated elsewhere. An instance holds only references into that view tree and changes
 * nothing in it.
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

public final class GifLodingWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelShareGif;

  @NonNull
  public final TextView gifDescribe;

  /**
   * Same object as rootView, because bind takes it from the root instead of doing a child lookup.
   */
  @NonNull
  public final FrameLayout gifLodingLayout;

  @NonNull
  public final TextView gifProgress;

  @NonNull
  public final ImageView loadingIm;

  private GifLodingWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelShareGif, @NonNull TextView gifDescribe,
      @NonNull FrameLayout gifLodingLayout, @NonNull TextView gifProgress,
      @NonNull ImageView loadingIm) {
    this.rootView = rootView;
    this.cancelShareGif = cancelShareGif;
    this.gifDescribe = gifDescribe;
    this.gifLodingLayout = gifLodingLayout;
    this.gifProgress = gifProgress;
    this.loadingIm = loadingIm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifLodingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifLodingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it. Attaching is left to the
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gif_loding_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifLodingWindowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the view being sought, so the message below
    // names the first missing view in lookup order. For example, if gif_progress and loading_im
    // are both absent, gif_progress is reported.
    missingId: {
      id = R.id.cancel_share_gif;
      TextView cancelShareGif = ViewBindings.findChildViewById(rootView, id);
      if (cancelShareGif == null) {
        break missingId;
      }

      id = R.id.gif_describe;
      TextView gifDescribe = ViewBindings.findChildViewById(rootView, id);
      if (gifDescribe == null) {
        break missingId;
      }

      FrameLayout gifLodingLayout = (FrameLayout) rootView;

      id = R.id.gif_progress;
      TextView gifProgress = ViewBindings.findChildViewById(rootView, id);
      if (gifProgress == null) {
        break missingId;
      }

      id = R.id.loading_im;
      ImageView loadingIm = ViewBindings.findChildViewById(rootView, id);
      if (loadingIm == null) {
        break missingId;
      }

      return new GifLodingWindowBinding((FrameLayout) rootView, cancelShareGif, gifDescribe,
          gifLodingLayout, gifProgress, loadingIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
