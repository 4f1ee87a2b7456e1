/*
 * Binds the FrameLayout root of loading_view to its four required children: a retry text view, a
 * tip text view, a Lottie animation view and a location-search text view. inflate creates the tree
 * and delegates to bind. bind finds each child by id in a fixed order and either returns the
 * holder or throws a NullPointerException naming the first absent id.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView dataloadingTip;

  /**
   * A LottieAnimationView from the Lottie library; the lookup for R.id.lottie must find that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView toLocationSearch;

  private LoadingViewBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRetry,
      @NonNull TextView dataloadingTip, @NonNull LottieAnimationView lottie,
      @NonNull TextView toLocationSearch) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.dataloadingTip = dataloadingTip;
    this.lottie = lottie;
    this.toLocationSearch = toLocationSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller decides where the returned root goes and supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root itself comes back. A separate addView then
    // attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // If lottie and toLocationSearch were both absent, btn_retry and dataloading_tip are found
    // first, the break happens with id equal to R.id.lottie, and only lottie is reported.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.dataloading_tip;
      TextView dataloadingTip = ViewBindings.findChildViewById(rootView, id);
      if (dataloadingTip == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.toLocationSearch;
      TextView toLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (toLocationSearch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast then requires the root to be a
      // FrameLayout.
      return new LoadingViewBinding((FrameLayout) rootView, btnRetry, dataloadingTip, lottie,
          toLocationSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
