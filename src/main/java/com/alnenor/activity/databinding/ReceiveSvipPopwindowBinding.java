/*
 * Gives typed access to the views of the receive_svip_popwindow layout, whose root is a
 * FrameLayout. inflate creates the layout and passes its root to bind. bind resolves 17 child
 * views by id in a fixed order and builds the binding only when every one is present; otherwise it
 * throws a NullPointerException naming the first missing id. The private constructor sets every
 * field once, and all the fields are final, so a binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ReceiveSvipPopwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView getSvip;

  /**
   * The map, noAd, rain and theme views each come as a name, details and icon triple, and bind
   * looks up each triple in the same way.
   */
  @NonNull
  public final TextView mapDetails;

  @NonNull
  public final ImageView mapIv;

  @NonNull
  public final TextView mapName;

  @NonNull
  public final TextView noAdDetails;

  @NonNull
  public final ImageView noAdIv;

  @NonNull
  public final TextView noAdName;

  @NonNull
  public final TextView rainDetails;

  @NonNull
  public final ImageView rainIv;

  @NonNull
  public final TextView rainName;

  @NonNull
  public final TextView themeDetails;

  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final TextView themeName;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way to create an instance, which keeps every field non-null.
   */
  private ReceiveSvipPopwindowBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView getSvip, @NonNull TextView mapDetails, @NonNull ImageView mapIv,
      @NonNull TextView mapName, @NonNull TextView noAdDetails, @NonNull ImageView noAdIv,
      @NonNull TextView noAdName, @NonNull TextView rainDetails, @NonNull ImageView rainIv,
      @NonNull TextView rainName, @NonNull TextView themeDetails, @NonNull ImageView themeIv,
      @NonNull TextView themeName, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.getSvip = getSvip;
    this.mapDetails = mapDetails;
    this.mapIv = mapIv;
    this.mapName = mapName;
    this.noAdDetails = noAdDetails;
    this.noAdIv = noAdIv;
    this.noAdName = noAdName;
    this.rainDetails = rainDetails;
    this.rainIv = rainIv;
    this.rainName = rainName;
    this.themeDetails = themeDetails;
    this.themeIv = themeIv;
    this.themeName = themeName;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveSvipPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches the returned root itself and supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveSvipPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, so bind always
    // receives the FrameLayout it casts below.
    View root = inflater.inflate(R.layout.receive_svip_popwindow, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveSvipPopwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks out with id set to the missing view, skipping the
    // return. Because the lookups run in this order, cancel is reported before title if both are
    // absent.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // The lookup result is cast to ConstraintLayout on assignment, so a view with this id but a
      // different class throws ClassCastException rather than being reported as missing.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.get_svip;
      TextView getSvip = ViewBindings.findChildViewById(rootView, id);
      if (getSvip == null) {
        break missingId;
      }

      id = R.id.map_details;
      TextView mapDetails = ViewBindings.findChildViewById(rootView, id);
      if (mapDetails == null) {
        break missingId;
      }

      id = R.id.map_iv;
      ImageView mapIv = ViewBindings.findChildViewById(rootView, id);
      if (mapIv == null) {
        break missingId;
      }

      id = R.id.map_name;
      TextView mapName = ViewBindings.findChildViewById(rootView, id);
      if (mapName == null) {
        break missingId;
      }

      id = R.id.no_ad_details;
      TextView noAdDetails = ViewBindings.findChildViewById(rootView, id);
      if (noAdDetails == null) {
        break missingId;
      }

      id = R.id.no_ad_iv;
      ImageView noAdIv = ViewBindings.findChildViewById(rootView, id);
      if (noAdIv == null) {
        break missingId;
      }

      id = R.id.no_ad_name;
      TextView noAdName = ViewBindings.findChildViewById(rootView, id);
      if (noAdName == null) {
        break missingId;
      }

      id = R.id.rain_details;
      TextView rainDetails = ViewBindings.findChildViewById(rootView, id);
      if (rainDetails == null) {
        break missingId;
      }

      id = R.id.rain_iv;
      ImageView rainIv = ViewBindings.findChildViewById(rootView, id);
      if (rainIv == null) {
        break missingId;
      }

      id = R.id.rain_name;
      TextView rainName = ViewBindings.findChildViewById(rootView, id);
      if (rainName == null) {
        break missingId;
      }

      id = R.id.theme_details;
      TextView themeDetails = ViewBindings.findChildViewById(rootView, id);
      if (themeDetails == null) {
        break missingId;
      }

      id = R.id.theme_iv;
      ImageView themeIv = ViewBindings.findChildViewById(rootView, id);
      if (themeIv == null) {
        break missingId;
      }

      id = R.id.theme_name;
      TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ReceiveSvipPopwindowBinding((FrameLayout) rootView, cancel, closeButton,
          contentLayout, getSvip, mapDetails, mapIv, mapName, noAdDetails, noAdIv, noAdName,
          rainDetails, rainIv, rainName, themeDetails, themeIv, themeName, title);
    }
    // Builds the message from the full resource name, for example one ending in id/close_button
    // when that view is absent, which points straight to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
