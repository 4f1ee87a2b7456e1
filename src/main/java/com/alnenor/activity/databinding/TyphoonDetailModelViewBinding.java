/*
 * Wraps the inflated typhoon_detail_model_view tree, whose root is a CardView, and holds its
 * checkbox, images, text views and background view as final fields, so callers look each view up
 * only once. Both inflate overloads inflate the layout and then hand the root to bind; bind can
 * also be called on a tree the caller already holds. bind resolves eleven child IDs in a fixed
 * order and builds an instance only when all of them are found. Otherwise it throws, naming the
 * first ID that was missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;

public final class TyphoonDetailModelViewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete CardView type; bind stores the same object here that it
   * stores in cardContent.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not found by a child lookup: bind fills it with the root view itself, so cardContent and
   * getRoot() are one and the same CardView.
   */
  @NonNull
  public final CardView cardContent;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivModelVip;

  @NonNull
  public final ImageView ivNotEnable;

  @NonNull
  public final RCConstraintLayout rcModel;

  @NonNull
  public final TextView tvCheckDes;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelDes;

  @NonNull
  public final TextView tvNotEnable;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final View viewBac;

  @NonNull
  public final ImageView viewModelLine;

  /**
   * Private, so instances come only from bind, and bind reaches this constructor only after every
   * view has been found non-null.
   */
  private TyphoonDetailModelViewBinding(@NonNull CardView rootView, @NonNull CardView cardContent,
      @NonNull CheckBox checkBox, @NonNull ImageView ivModelVip, @NonNull ImageView ivNotEnable,
      @NonNull RCConstraintLayout rcModel, @NonNull TextView tvCheckDes,
      @NonNull TextView tvModel, @NonNull TextView tvModelDes, @NonNull TextView tvNotEnable,
      @NonNull TextView tvSwitch, @NonNull View viewBac, @NonNull ImageView viewModelLine) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.checkBox = checkBox;
    this.ivModelVip = ivModelVip;
    this.ivNotEnable = ivNotEnable;
    this.rcModel = rcModel;
    this.tvCheckDes = tvCheckDes;
    this.tvModel = tvModel;
    this.tvModelDes = tvModelDes;
    this.tvNotEnable = tvNotEnable;
    this.tvSwitch = tvSwitch;
    this.viewBac = viewBac;
    this.viewModelLine = viewModelLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout params from, and the view
   * is not attached anywhere.
   */
  @NonNull
  public static TyphoonDetailModelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TyphoonDetailModelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. Passing parent still
    // lets the inflater create matching layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.typhoon_detail_model_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TyphoonDetailModelViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself must be a CardView; any other root type fails this cast with
      // ClassCastException before a single child is searched.
      CardView cardContent = (CardView) rootView;

      // Each step stores its ID in id before searching, so after a break id still names the view
      // that was not found. For example, a layout without ivNotEnable passes two checks, breaks at
      // the third, and leaves id equal to R.id.ivNotEnable.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivModelVip;
      ImageView ivModelVip = ViewBindings.findChildViewById(rootView, id);
      if (ivModelVip == null) {
        break missingId;
      }

      id = R.id.ivNotEnable;
      ImageView ivNotEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivNotEnable == null) {
        break missingId;
      }

      id = R.id.rcModel;
      RCConstraintLayout rcModel = ViewBindings.findChildViewById(rootView, id);
      if (rcModel == null) {
        break missingId;
      }

      id = R.id.tvCheckDes;
      TextView tvCheckDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDes == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModelDes;
      TextView tvModelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDes == null) {
        break missingId;
      }

      id = R.id.tvNotEnable;
      TextView tvNotEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEnable == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      id = R.id.viewModelLine;
      ImageView viewModelLine = ViewBindings.findChildViewById(rootView, id);
      if (viewModelLine == null) {
        break missingId;
      }

      return new TyphoonDetailModelViewBinding((CardView) rootView, cardContent, checkBox,
          ivModelVip, ivNotEnable, rcModel, tvCheckDes, tvModel, tvModelDes, tvNotEnable, tvSwitch,
          viewBac, viewModelLine);
    }
    // Reached only by a break. getResourceName turns the numeric ID into a readable name of the
    // form package:id/entry for the message. Throwing here means a binding is never returned with
    // some fields null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
