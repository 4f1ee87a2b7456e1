/*
 * Binds the views of the dialog_svip_expire_v2 layout to typed fields, so callers reach them
 * without repeated id lookups. Either inflate overload reads the layout and hands the root to
 * bind. bind resolves fourteen child views in a fixed order and builds an instance only when all
 * of them are found. The first absent id stops the lookup, and a NullPointerException reports its
 * resource name. Every field is final and set once in the private constructor, so an instance
 * always holds the views of one inflated tree.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Holds a FrameLayout root plus the fourteen views below it. The constructor is private, so
 * instances come only from bind, directly or through inflate.
 */
public final class DialogSvipExpireV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clProtocal;

  /**
   * Typed as plain View, so any widget class that carries the ivClose id is accepted without a
   * cast check.
   */
  @NonNull
  public final View ivClose;

  @NonNull
  public final ImageView ivTags;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView topView;

  @NonNull
  public final TextView tvAlreadySubTitle;

  @NonNull
  public final TextView tvAlreadyTitle;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvExpireDes;

  @NonNull
  public final TextView tvExpireText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVipProtocal;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so the NonNull marks hold
   * for each field.
   */
  private DialogSvipExpireV2Binding(@NonNull FrameLayout rootView, @NonNull CheckBox cbProtocal,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clProtocal,
      @NonNull View ivClose, @NonNull ImageView ivTags, @NonNull RecyclerView recyclerView,
      @NonNull ImageView topView, @NonNull TextView tvAlreadySubTitle,
      @NonNull TextView tvAlreadyTitle, @NonNull TextView tvBuy, @NonNull TextView tvExpireDes,
      @NonNull TextView tvExpireText, @NonNull TextView tvTips, @NonNull TextView tvVipProtocal) {
    this.rootView = rootView;
    this.cbProtocal = cbProtocal;
    this.clContent = clContent;
    this.clProtocal = clProtocal;
    this.ivClose = ivClose;
    this.ivTags = ivTags;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.tvAlreadySubTitle = tvAlreadySubTitle;
    this.tvAlreadyTitle = tvAlreadyTitle;
    this.tvBuy = tvBuy;
    this.tvExpireDes = tvExpireDes;
    this.tvExpireText = tvExpireText;
    this.tvTips = tvTips;
    this.tvVipProtocal = tvVipProtocal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no params from a container and
   * the view is left detached for the caller to place.
   */
  @NonNull
  public static DialogSvipExpireV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipExpireV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params made for that container.
    // Attaching is always left to the next step, which gives both flag values one inflation path.
    View root = inflater.inflate(R.layout.dialog_svip_expire_v2, parent, false);
    // A true flag with a null parent reaches addView on null and throws, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Lookups search below rootView, not
   * rootView itself.
   */
  @NonNull
  public static DialogSvipExpireV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cb_protocal;
      // The generic result is cast to the declared variable type, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      CheckBox cbProtocal = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocal == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_protocal;
      ConstraintLayout clProtocal = ViewBindings.findChildViewById(rootView, id);
      if (clProtocal == null) {
        break missingId;
      }

      id = R.id.ivClose;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTags;
      ImageView ivTags = ViewBindings.findChildViewById(rootView, id);
      if (ivTags == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topView;
      ImageView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvAlreadySubTitle;
      TextView tvAlreadySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadySubTitle == null) {
        break missingId;
      }

      id = R.id.tvAlreadyTitle;
      TextView tvAlreadyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyTitle == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvExpireDes;
      TextView tvExpireDes = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDes == null) {
        break missingId;
      }

      id = R.id.tvExpireText;
      TextView tvExpireText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocal;
      TextView tvVipProtocal = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProtocal == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new DialogSvipExpireV2Binding((FrameLayout) rootView, cbProtocal, clContent,
          clProtocal, ivClose, ivTags, recyclerView, topView, tvAlreadySubTitle, tvAlreadyTitle,
          tvBuy, tvExpireDes, tvExpireText, tvTips, tvVipProtocal);
    }
    // Example: if cbProtocal through tvAlreadyTitle exist but tvBuy is absent, id still holds
    // R.id.tvBuy, and the message ends with its full resource name, of the form package:id/tvBuy.
    // Ids after it are never looked up, so further missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
