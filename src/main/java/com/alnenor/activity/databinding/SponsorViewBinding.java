/*
 * Binds the sponsor_view layout: its root RelativeLayout plus ten child views become public final
 * fields, so calling code reaches them without looking them up again. Both inflate overloads
 * inflate the layout and pass the result to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves every child before the private constructor runs, so any instance it
 * returns has all fields set, and a missing view fails with an exception instead.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CRadioButton;

public final class SponsorViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers add this view to a window or container to show the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fbBar;

  @NonNull
  public final ImageView fbEmptyIcon;

  @NonNull
  public final RelativeLayout feedbackBottom;

  @NonNull
  public final RelativeLayout listView;

  @NonNull
  public final CRadioButton mySponsor;

  @NonNull
  public final ImageButton sponsorDetailBack;

  @NonNull
  public final FrameLayout sponsorFragments;

  @NonNull
  public final RadioGroup sponsorInfoSwitcher;

  @NonNull
  public final TextView sponsorViewTitle;

  @NonNull
  public final TextView suggestionEmptyTip;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private SponsorViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fbBar,
      @NonNull ImageView fbEmptyIcon, @NonNull RelativeLayout feedbackBottom,
      @NonNull RelativeLayout listView, @NonNull CRadioButton mySponsor,
      @NonNull ImageButton sponsorDetailBack, @NonNull FrameLayout sponsorFragments,
      @NonNull RadioGroup sponsorInfoSwitcher, @NonNull TextView sponsorViewTitle,
      @NonNull TextView suggestionEmptyTip) {
    this.rootView = rootView;
    this.fbBar = fbBar;
    this.fbEmptyIcon = fbEmptyIcon;
    this.feedbackBottom = feedbackBottom;
    this.listView = listView;
    this.mySponsor = mySponsor;
    this.sponsorDetailBack = sponsorDetailBack;
    this.sponsorFragments = sponsorFragments;
    this.sponsorInfoSwitcher = sponsorInfoSwitcher;
    this.sponsorViewTitle = sponsorViewTitle;
    this.suggestionEmptyTip = suggestionEmptyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so false is always passed here, which makes inflate return
    // the layout root itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.sponsor_view, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: lookups stop at the first missing ID and control
    // falls to the error path with id still set to it. For example, a layout lacking my_sponsor
    // leaves id equal to R.id.my_sponsor after four successful lookups.
    missingId: {
      id = R.id.fb_bar;
      RelativeLayout fbBar = ViewBindings.findChildViewById(rootView, id);
      if (fbBar == null) {
        break missingId;
      }

      id = R.id.fb_empty_icon;
      ImageView fbEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (fbEmptyIcon == null) {
        break missingId;
      }

      id = R.id.feedback_bottom;
      RelativeLayout feedbackBottom = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBottom == null) {
        break missingId;
      }

      id = R.id.listView;
      RelativeLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.my_sponsor;
      CRadioButton mySponsor = ViewBindings.findChildViewById(rootView, id);
      if (mySponsor == null) {
        break missingId;
      }

      id = R.id.sponsor_detail_back;
      ImageButton sponsorDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (sponsorDetailBack == null) {
        break missingId;
      }

      id = R.id.sponsor_fragments;
      FrameLayout sponsorFragments = ViewBindings.findChildViewById(rootView, id);
      if (sponsorFragments == null) {
        break missingId;
      }

      id = R.id.sponsor_info_switcher;
      RadioGroup sponsorInfoSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (sponsorInfoSwitcher == null) {
        break missingId;
      }

      id = R.id.sponsor_view_title;
      TextView sponsorViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (sponsorViewTitle == null) {
        break missingId;
      }

      id = R.id.suggestion_empty_tip;
      TextView suggestionEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEmptyTip == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is some other view type.
      return new SponsorViewBinding((RelativeLayout) rootView, fbBar, fbEmptyIcon, feedbackBottom,
          listView, mySponsor, sponsorDetailBack, sponsorFragments, sponsorInfoSwitcher,
          sponsorViewTitle, suggestionEmptyTip);
    }
    // The resource name, not the bare integer, goes into the message so the absent view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
