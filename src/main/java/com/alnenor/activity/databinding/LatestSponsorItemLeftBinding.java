/*
 * Binds latest_sponsor_item_left, a RelativeLayout root holding an ImageView, a TextView and a
 * CTalkTextView, all three required. inflate creates the tree and delegates to bind, which
 * resolves the children by ID in that order and builds the binding only if each is found;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTalkTextView;

public final class LatestSponsorItemLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customeServiceLogo;

  @NonNull
  public final TextView talkContent;

  /**
   * Typed as CTalkTextView, so the view with ID talk_message must be that class or a subclass; a
   * plain TextView there fails with ClassCastException during bind.
   */
  @NonNull
  public final CTalkTextView talkMessage;

  private LatestSponsorItemLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customeServiceLogo, @NonNull TextView talkContent,
      @NonNull CTalkTextView talkMessage) {
    this.rootView = rootView;
    this.customeServiceLogo = customeServiceLogo;
    this.talkContent = talkContent;
    this.talkMessage = talkMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestSponsorItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; attaching it later is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LatestSponsorItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.latest_sponsor_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LatestSponsorItemLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custome_service_logo;
      ImageView customeServiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (customeServiceLogo == null) {
        break missingId;
      }

      id = R.id.talk_content;
      TextView talkContent = ViewBindings.findChildViewById(rootView, id);
      if (talkContent == null) {
        break missingId;
      }

      id = R.id.talk_message;
      // The lookup's result is cast at this assignment, so a type mismatch surfaces here as an
      // exception rather than as a null.
      CTalkTextView talkMessage = ViewBindings.findChildViewById(rootView, id);
      if (talkMessage == null) {
        break missingId;
      }

      return new LatestSponsorItemLeftBinding((RelativeLayout) rootView, customeServiceLogo,
          talkContent, talkMessage);
    }
    // id still holds the last ID tried, which is the missing one, because each assignment precedes
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
