/*
 * Binds the life_index_layout_new views as four numbered slots, each with a title and a describe
 * TextView, an icon ImageView, an arrow ImageView and a plain View for the group, all exposed as
 * final fields. inflate places the layout directly into a required parent and binds that parent,
 * so the caller's container is the root. bind looks up all twenty ids beneath the root in a fixed
 * order and builds the binding only when each is found. Otherwise it throws for the first absent
 * one.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LifeIndexLayoutNewBinding implements ViewBinding {
  /**
   * The container passed to bind. After inflate it is the caller's parent, so getRoot returns a
   * view this binding did not create.
   */
  @NonNull
  private final View rootView;

  /**
   * One arrow ImageView per slot. Their ids put an underscore before the digit (arrow_1), unlike
   * the life_index ids.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final TextView lifeIndexDescribe1;

  @NonNull
  public final TextView lifeIndexDescribe2;

  @NonNull
  public final TextView lifeIndexDescribe3;

  @NonNull
  public final TextView lifeIndexDescribe4;

  /**
   * Typed as plain View, so the layout may use any view type for these ids without a cast failure.
   * Callers get only View methods on them.
   */
  @NonNull
  public final View lifeIndexGroup1;

  @NonNull
  public final View lifeIndexGroup2;

  @NonNull
  public final View lifeIndexGroup3;

  @NonNull
  public final View lifeIndexGroup4;

  @NonNull
  public final ImageView lifeIndexIv1;

  @NonNull
  public final ImageView lifeIndexIv2;

  @NonNull
  public final ImageView lifeIndexIv3;

  @NonNull
  public final ImageView lifeIndexIv4;

  @NonNull
  public final TextView lifeIndexTitle1;

  @NonNull
  public final TextView lifeIndexTitle2;

  @NonNull
  public final TextView lifeIndexTitle3;

  @NonNull
  public final TextView lifeIndexTitle4;

  private LifeIndexLayoutNewBinding(@NonNull View rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull ImageView arrow4,
      @NonNull TextView lifeIndexDescribe1, @NonNull TextView lifeIndexDescribe2,
      @NonNull TextView lifeIndexDescribe3, @NonNull TextView lifeIndexDescribe4,
      @NonNull View lifeIndexGroup1, @NonNull View lifeIndexGroup2, @NonNull View lifeIndexGroup3,
      @NonNull View lifeIndexGroup4, @NonNull ImageView lifeIndexIv1,
      @NonNull ImageView lifeIndexIv2, @NonNull ImageView lifeIndexIv3,
      @NonNull ImageView lifeIndexIv4, @NonNull TextView lifeIndexTitle1,
      @NonNull TextView lifeIndexTitle2, @NonNull TextView lifeIndexTitle3,
      @NonNull TextView lifeIndexTitle4) {
    // Stores the views as found. The constructor is private and called only from bind, so no
    // binding is made while a view is missing.
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.lifeIndexDescribe1 = lifeIndexDescribe1;
    this.lifeIndexDescribe2 = lifeIndexDescribe2;
    this.lifeIndexDescribe3 = lifeIndexDescribe3;
    this.lifeIndexDescribe4 = lifeIndexDescribe4;
    this.lifeIndexGroup1 = lifeIndexGroup1;
    this.lifeIndexGroup2 = lifeIndexGroup2;
    this.lifeIndexGroup3 = lifeIndexGroup3;
    this.lifeIndexGroup4 = lifeIndexGroup4;
    this.lifeIndexIv1 = lifeIndexIv1;
    this.lifeIndexIv2 = lifeIndexIv2;
    this.lifeIndexIv3 = lifeIndexIv3;
    this.lifeIndexIv4 = lifeIndexIv4;
    this.lifeIndexTitle1 = lifeIndexTitle1;
    this.lifeIndexTitle2 = lifeIndexTitle2;
    this.lifeIndexTitle3 = lifeIndexTitle3;
    this.lifeIndexTitle4 = lifeIndexTitle4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeIndexLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws at once for a null parent, because this layout can only be inflated into a container
    // that then acts as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent directly. The returned view is ignored, since it is
    // parent itself.
    inflater.inflate(R.layout.life_index_layout_new, parent);
    // bind(parent) sees every child of parent, so the twenty ids are searched among those views as
    // well as the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static LifeIndexLayoutNewBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // Checks run arrows, describes, groups, images, then titles, each 1 to 4, and the first gap
    // ends the block. For example, with arrow_3 and life_index_describe1 both missing, arrow_3 is
    // checked first and is the one named.
    missingId: {
      id = R.id.arrow_1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow_3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow_4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.life_index_describe1;
      TextView lifeIndexDescribe1 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDescribe1 == null) {
        break missingId;
      }

      id = R.id.life_index_describe2;
      TextView lifeIndexDescribe2 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDescribe2 == null) {
        break missingId;
      }

      id = R.id.life_index_describe3;
      TextView lifeIndexDescribe3 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDescribe3 == null) {
        break missingId;
      }

      id = R.id.life_index_describe4;
      TextView lifeIndexDescribe4 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexDescribe4 == null) {
        break missingId;
      }

      id = R.id.life_index_group1;
      // Any view type matches here because the local is a View. The typed lookups above and below
      // throw ClassCastException instead when the type differs.
      View lifeIndexGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexGroup1 == null) {
        break missingId;
      }

      id = R.id.life_index_group2;
      View lifeIndexGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexGroup2 == null) {
        break missingId;
      }

      id = R.id.life_index_group3;
      View lifeIndexGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexGroup3 == null) {
        break missingId;
      }

      id = R.id.life_index_group4;
      View lifeIndexGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexGroup4 == null) {
        break missingId;
      }

      id = R.id.life_index_iv1;
      ImageView lifeIndexIv1 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv1 == null) {
        break missingId;
      }

      id = R.id.life_index_iv2;
      ImageView lifeIndexIv2 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv2 == null) {
        break missingId;
      }

      id = R.id.life_index_iv3;
      ImageView lifeIndexIv3 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv3 == null) {
        break missingId;
      }

      id = R.id.life_index_iv4;
      ImageView lifeIndexIv4 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIv4 == null) {
        break missingId;
      }

      id = R.id.life_index_title1;
      TextView lifeIndexTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexTitle1 == null) {
        break missingId;
      }

      id = R.id.life_index_title2;
      TextView lifeIndexTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexTitle2 == null) {
        break missingId;
      }

      id = R.id.life_index_title3;
      TextView lifeIndexTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexTitle3 == null) {
        break missingId;
      }

      id = R.id.life_index_title4;
      TextView lifeIndexTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexTitle4 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null, so every field of the binding
      // holds a view.
      return new LifeIndexLayoutNewBinding(rootView, arrow1, arrow2, arrow3, arrow4,
          lifeIndexDescribe1, lifeIndexDescribe2, lifeIndexDescribe3, lifeIndexDescribe4,
          lifeIndexGroup1, lifeIndexGroup2, lifeIndexGroup3, lifeIndexGroup4, lifeIndexIv1,
          lifeIndexIv2, lifeIndexIv3, lifeIndexIv4, lifeIndexTitle1, lifeIndexTitle2, lifeIndexTitle3,
          lifeIndexTitle4);
    }
    // getResourceName gives the package:type/name form of the id that ended the block, and that
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
