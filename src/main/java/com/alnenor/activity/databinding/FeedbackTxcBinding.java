/*
 * Binds the feedback_txc layout, a LinearLayout root holding a CommonToolbar and a WebView, into
 * one object with a field for each view. bind casts the root into rootLayout, then looks up the
 * toolbar and the web view in that order. It throws on the first one that is missing, naming its
 * resource. Both inflate overloads end in bind.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CommonToolbar;

public final class FeedbackTxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind stores the cast root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CommonToolbar titleBar;

  @NonNull
  public final WebView txcWebview;

  private FeedbackTxcBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull CommonToolbar titleBar, @NonNull WebView txcWebview) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.txcWebview = txcWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackTxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackTxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; the addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_txc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackTxcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-LinearLayout root fails with ClassCastException
      // rather than a missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title_bar;
      CommonToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only if title_bar was found; id now holds txc_webview's identifier until the
      // search succeeds.
      id = R.id.txc_webview;
      WebView txcWebview = ViewBindings.findChildViewById(rootView, id);
      if (txcWebview == null) {
        break missingId;
      }

      return new FeedbackTxcBinding((LinearLayout) rootView, rootLayout, titleBar, txcWebview);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
