/*
 * Gives callers direct typed access to the progress bar and message text of the
 * listitem_simple_footer layout, with no id lookups at the call site. Both inflate overloads build
 * the view tree and pass it to bind. bind finds the two required children in a fixed order and
 * wraps them with the root in an immutable holder. bind also accepts a tree inflated elsewhere, as
 * long as it has the same ids.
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

public final class ListitemSimpleFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvMsg;

  private ListitemSimpleFooterBinding(@NonNull FrameLayout rootView,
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
  public static ListitemSimpleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSimpleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is a separate step, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.listitem_simple_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSimpleFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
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

      // The cast runs only after both lookups succeed, so a root of another class fails with
      // ClassCastException rather than the missing-view exception.
      return new ListitemSimpleFooterBinding((FrameLayout) rootView, loadingProgress, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
