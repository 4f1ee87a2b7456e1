/*
 * Wraps the sponsor_detail_view layout so callers get its root RelativeLayout and twelve child
 * views as typed, non-null fields instead of repeated lookups. Both inflate methods build the view
 * tree and hand it to bind. bind looks up every required child and only then calls the private
 * constructor, so an instance never exists with a missing view. Callers that already hold an
 * inflated tree can call bind directly. Fields are final and set once, so each binding stays tied
 * to the one tree it was built from.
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

public final class SponsorDetailViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object passed to bind, cast to RelativeLayout.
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
  public final CRadioButton latestSponsor;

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
  public final CRadioButton sponsorLead;

  @NonNull
  public final TextView sponsorViewTitle;

  @NonNull
  public final TextView suggestionEmptyTip;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what makes the NonNull
   * annotations on the fields hold.
   */
  private SponsorDetailViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fbBar,
      @NonNull ImageView fbEmptyIcon, @NonNull RelativeLayout feedbackBottom,
      @NonNull CRadioButton latestSponsor, @NonNull RelativeLayout listView,
      @NonNull CRadioButton mySponsor, @NonNull ImageButton sponsorDetailBack,
      @NonNull FrameLayout sponsorFragments, @NonNull RadioGroup sponsorInfoSwitcher,
      @NonNull CRadioButton sponsorLead, @NonNull TextView sponsorViewTitle,
      @NonNull TextView suggestionEmptyTip) {
    this.rootView = rootView;
    this.fbBar = fbBar;
    this.fbEmptyIcon = fbEmptyIcon;
    this.feedbackBottom = feedbackBottom;
    this.latestSponsor = latestSponsor;
    this.listView = listView;
    this.mySponsor = mySponsor;
    this.sponsorDetailBack = sponsorDetailBack;
    this.sponsorFragments = sponsorFragments;
    this.sponsorInfoSwitcher = sponsorInfoSwitcher;
    this.sponsorLead = sponsorLead;
    this.sponsorViewTitle = sponsorViewTitle;
    this.suggestionEmptyTip = suggestionEmptyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root's layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static SponsorDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so inflate returns the layout root rather than the parent;
    // parent is still given so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.sponsor_detail_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorDetailViewBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so after a break it names the view that was not found.
    int id;
    // Lookups run in order and the first null breaks out of this block, so reaching the return
    // means all twelve views were found. For example, if sponsor_lead is absent, the ten earlier
    // lookups succeed, id is left as R.id.sponsor_lead, and the code after the block reports it.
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

      id = R.id.latest_sponsor;
      CRadioButton latestSponsor = ViewBindings.findChildViewById(rootView, id);
      if (latestSponsor == null) {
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

      id = R.id.sponsor_lead;
      CRadioButton sponsorLead = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLead == null) {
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

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new SponsorDetailViewBinding((RelativeLayout) rootView, fbBar, fbEmptyIcon,
          feedbackBottom, latestSponsor, listView, mySponsor, sponsorDetailBack,
          sponsorFragments, sponsorInfoSwitcher, sponsorLead, sponsorViewTitle,
          suggestionEmptyTip);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message points at
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception with that name instead of returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
