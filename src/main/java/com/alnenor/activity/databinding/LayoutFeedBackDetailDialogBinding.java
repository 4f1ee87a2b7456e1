/*
 * Binds a dialog layout with a ConstraintLayout root that holds cards, images, texts and two Group
 * helpers. inflate builds the tree, with or without a parent, then hands the root to bind. bind
 * resolves all 24 child views one after another and builds the binding only if every one is found.
 * If one is missing, it stops at that view and throws an exception carrying its resource name.
 * Callers read and change the dialog's views through the public fields, and getRoot gives the view
 * to show.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutFeedBackDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final RCConstraintLayout clGotoFeedBack;

  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGotoFeedBack;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivLocation1;

  @NonNull
  public final ImageView ivSkyCon;

  @NonNull
  public final ImageView ivSkyCon1;

  @NonNull
  public final ImageView ivSkyConBottom;

  @NonNull
  public final ImageView ivTimeIcon;

  /**
   * Typed as RoundCornerImageView, so the layout must declare that class for this ID or the
   * lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView largeImg;

  /**
   * A ConstraintLayout Group; setting its visibility applies to each view it references, and
   * noLargeImgGroup below works the same way.
   */
  @NonNull
  public final Group largeImgGroup;

  @NonNull
  public final RCConstraintLayout layoutLargeTitle;

  @NonNull
  public final Group noLargeImgGroup;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvFeedBackTime;

  @NonNull
  public final TextView tvFeedBackTime2;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocation1;

  @NonNull
  public final TextView tvSkyConDesCenter;

  @NonNull
  public final TextView tvSkyConText;

  @NonNull
  public final TextView tvSkyConText1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is bind, which passes views only after confirming none is null.
   */
  private LayoutFeedBackDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bottomCard, @NonNull RCConstraintLayout clGotoFeedBack,
      @NonNull CardView content, @NonNull ImageView ivClose, @NonNull ImageView ivGotoFeedBack,
      @NonNull ImageView ivLocation, @NonNull ImageView ivLocation1, @NonNull ImageView ivSkyCon,
      @NonNull ImageView ivSkyCon1, @NonNull ImageView ivSkyConBottom,
      @NonNull ImageView ivTimeIcon, @NonNull RoundCornerImageView largeImg,
      @NonNull Group largeImgGroup, @NonNull RCConstraintLayout layoutLargeTitle,
      @NonNull Group noLargeImgGroup, @NonNull TextView tvBefore,
      @NonNull TextView tvFeedBackTime, @NonNull TextView tvFeedBackTime2,
      @NonNull TextView tvLocation, @NonNull TextView tvLocation1,
      @NonNull TextView tvSkyConDesCenter, @NonNull TextView tvSkyConText,
      @NonNull TextView tvSkyConText1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.clGotoFeedBack = clGotoFeedBack;
    this.content = content;
    this.ivClose = ivClose;
    this.ivGotoFeedBack = ivGotoFeedBack;
    this.ivLocation = ivLocation;
    this.ivLocation1 = ivLocation1;
    this.ivSkyCon = ivSkyCon;
    this.ivSkyCon1 = ivSkyCon1;
    this.ivSkyConBottom = ivSkyConBottom;
    this.ivTimeIcon = ivTimeIcon;
    this.largeImg = largeImg;
    this.largeImgGroup = largeImgGroup;
    this.layoutLargeTitle = layoutLargeTitle;
    this.noLargeImgGroup = noLargeImgGroup;
    this.tvBefore = tvBefore;
    this.tvFeedBackTime = tvFeedBackTime;
    this.tvFeedBackTime2 = tvFeedBackTime2;
    this.tvLocation = tvLocation;
    this.tvLocation1 = tvLocation1;
    this.tvSkyConDesCenter = tvSkyConDesCenter;
    this.tvSkyConText = tvSkyConText;
    this.tvSkyConText1 = tvSkyConText1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedBackDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedBackDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; attachToRoot is false, and attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_feed_back_detail_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedBackDetailDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in order and breaks out at the first miss. For example,
    // if ivSkyCon1 is absent, bottomCard through ivSkyCon are found, id is left at R.id.ivSkyCon1,
    // and the views after it are never looked up.
    missingId: {
      id = R.id.bottomCard;
      // findChildViewById has a generic return type, so each result is cast to the declared local
      // type. A view of another class under this ID throws ClassCastException rather than
      // returning null.
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.clGotoFeedBack;
      RCConstraintLayout clGotoFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (clGotoFeedBack == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGotoFeedBack;
      ImageView ivGotoFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoFeedBack == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivLocation1;
      ImageView ivLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation1 == null) {
        break missingId;
      }

      id = R.id.ivSkyCon;
      ImageView ivSkyCon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon == null) {
        break missingId;
      }

      id = R.id.ivSkyCon1;
      ImageView ivSkyCon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyCon1 == null) {
        break missingId;
      }

      id = R.id.ivSkyConBottom;
      ImageView ivSkyConBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSkyConBottom == null) {
        break missingId;
      }

      id = R.id.ivTimeIcon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.largeImg;
      RoundCornerImageView largeImg = ViewBindings.findChildViewById(rootView, id);
      if (largeImg == null) {
        break missingId;
      }

      // Groups are looked up like ordinary children, so each Group must also carry its ID in the
      // layout or binding fails.
      id = R.id.largeImgGroup;
      Group largeImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (largeImgGroup == null) {
        break missingId;
      }

      id = R.id.layoutLargeTitle;
      RCConstraintLayout layoutLargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutLargeTitle == null) {
        break missingId;
      }

      id = R.id.noLargeImgGroup;
      Group noLargeImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (noLargeImgGroup == null) {
        break missingId;
      }

      id = R.id.tvBefore;
      TextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tvFeedBackTime;
      TextView tvFeedBackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackTime == null) {
        break missingId;
      }

      id = R.id.tvFeedBackTime2;
      TextView tvFeedBackTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBackTime2 == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocation1;
      TextView tvLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation1 == null) {
        break missingId;
      }

      id = R.id.tvSkyConDesCenter;
      TextView tvSkyConDesCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyConDesCenter == null) {
        break missingId;
      }

      id = R.id.tvSkyConText;
      TextView tvSkyConText = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyConText == null) {
        break missingId;
      }

      id = R.id.tvSkyConText1;
      TextView tvSkyConText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyConText1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutFeedBackDetailDialogBinding((ConstraintLayout) rootView, bottomCard,
          clGotoFeedBack, content, ivClose, ivGotoFeedBack, ivLocation, ivLocation1, ivSkyCon,
          ivSkyCon1, ivSkyConBottom, ivTimeIcon, largeImg, largeImgGroup, layoutLargeTitle,
          noLargeImgGroup, tvBefore, tvFeedBackTime, tvFeedBackTime2, tvLocation, tvLocation1,
          tvSkyConDesCenter, tvSkyConText, tvSkyConText1, tvTitle);
    }
    // id still holds the ID that failed, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
