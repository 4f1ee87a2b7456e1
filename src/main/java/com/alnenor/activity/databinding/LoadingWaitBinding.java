/*
 * Turns the loading_wait layout into a holder of typed view references. Both inflate overloads
 * create the view tree and hand its root to bind, which looks up each required child by id. The
 * root must be a FrameLayout and also serves as the loadingdataLayout field, so that field needs
 * no lookup. If a child is missing, bind throws instead of returning a partly filled holder.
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

import com.alnenor.activity.R;
import com.alnenor.view.CGifView;

public final class LoadingWaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dataloadingTip;

  @NonNull
  public final CGifView loadingGif;

  @NonNull
  public final FrameLayout loadingdataLayout;

  @NonNull
  public final TextView toLocationSearch;

  private LoadingWaitBinding(@NonNull FrameLayout rootView, @NonNull TextView dataloadingTip,
      @NonNull CGifView loadingGif, @NonNull FrameLayout loadingdataLayout,
      @NonNull TextView toLocationSearch) {
    this.rootView = rootView;
    this.dataloadingTip = dataloadingTip;
    this.loadingGif = loadingGif;
    this.loadingdataLayout = loadingdataLayout;
    this.toLocationSearch = toLocationSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so the view kept and bound is the inflated root and never the parent.
    View root = inflater.inflate(R.layout.loading_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWaitBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block while id still holds the id just tried,
    // and the code after the block puts that id's name in the exception. When several children are
    // missing, the first one in lookup order is reported.
    missingId: {
      id = R.id.dataloading_tip;
      TextView dataloadingTip = ViewBindings.findChildViewById(rootView, id);
      if (dataloadingTip == null) {
        break missingId;
      }

      id = R.id.loadingGif;
      CGifView loadingGif = ViewBindings.findChildViewById(rootView, id);
      if (loadingGif == null) {
        break missingId;
      }

      FrameLayout loadingdataLayout = (FrameLayout) rootView;

      id = R.id.toLocationSearch;
      TextView toLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (toLocationSearch == null) {
        break missingId;
      }

      return new LoadingWaitBinding((FrameLayout) rootView, dataloadingTip, loadingGif,
          loadingdataLayout, toLocationSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
