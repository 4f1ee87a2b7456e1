/*
 * Wraps the tab-life footer layout, a FrameLayout root with a ProgressBar and a message TextView.
 * Either inflate overload builds the tree and hands it to bind. Bind looks up loading_progress
 * first and tv_msg second, and constructs the binding only if both exist. Callers then drive the
 * footer through the two public fields.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutTabLifeFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Progress indicator held as a ProgressBar, so callers can toggle or update it without casting.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvMsg;

  private LayoutTabLifeFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabLifeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached footer with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabLifeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent contributes only layout parameters; attaching follows only
    // on request. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_tab_life_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabLifeFooterBinding bind(@NonNull View rootView) {
    // Because lookups run in order, a layout missing both views reports loading_progress, the
    // first one checked.
    int id;
    missingId: {
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Requires a FrameLayout root; a different root type throws ClassCastException at this cast.
      return new LayoutTabLifeFooterBinding((FrameLayout) rootView, loadingProgress, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the missing view's resource name appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
