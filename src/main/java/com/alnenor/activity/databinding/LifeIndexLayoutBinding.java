/*
 * Binds the life_index_layout views as four numbered slots, each with a title and a describe
 * TextView, an ImageView and a ConstraintLayout Layer, all exposed as final fields. inflate adds
 * the layout straight into the caller's parent and then binds that parent, so the parent itself
 * becomes the root and the sixteen children are looked up beneath it. bind resolves the ids in a
 * fixed order and builds the binding only when every one is present. Otherwise it throws for the
 * first id that is missing.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LifeIndexLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the caller's parent, not a view this
   * binding created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lifeIndexDescribe1;

  @NonNull
  public final TextView lifeIndexDescribe2;

  @NonNull
  public final TextView lifeIndexDescribe3;

  @NonNull
  public final TextView lifeIndexDescribe4;

  /**
   * A Layer is a ConstraintLayout helper that applies its visibility and transforms to the views
   * it references. There is one per slot.
   */
  @NonNull
  public final Layer lifeIndexGroup1;

  @NonNull
  public final Layer lifeIndexGroup2;

  @NonNull
  public final Layer lifeIndexGroup3;

  @NonNull
  public final Layer lifeIndexGroup4;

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

  private LifeIndexLayoutBinding(@NonNull View rootView, @NonNull TextView lifeIndexDescribe1,
      @NonNull TextView lifeIndexDescribe2, @NonNull TextView lifeIndexDescribe3,
      @NonNull TextView lifeIndexDescribe4, @NonNull Layer lifeIndexGroup1,
      @NonNull Layer lifeIndexGroup2, @NonNull Layer lifeIndexGroup3,
      @NonNull Layer lifeIndexGroup4, @NonNull ImageView lifeIndexIv1,
      @NonNull ImageView lifeIndexIv2, @NonNull ImageView lifeIndexIv3,
      @NonNull ImageView lifeIndexIv4, @NonNull TextView lifeIndexTitle1,
      @NonNull TextView lifeIndexTitle2, @NonNull TextView lifeIndexTitle3,
      @NonNull TextView lifeIndexTitle4) {
    this.rootView = rootView;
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
  public static LifeIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly despite the annotation, because the layout is inflated into the
    // parent and the parent then serves as the root. No detached form of this binding exists.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null. Its
    // return value is parent itself, so it is not needed.
    inflater.inflate(R.layout.life_index_layout, parent);
    // Binding parent means the ids are searched among all of parent's children, including any that
    // were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static LifeIndexLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // This order decides which id is reported when several are missing: describes, then groups,
    // then images, then titles, each counted 1 to 4. For example, if both life_index_group2 and
    // life_index_title1 are absent, the exception names life_index_group2.
    missingId: {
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
      // The lookup is typed by the local variable. A view with this id that is not a Layer
      // therefore fails with ClassCastException rather than the missing-view exception.
      Layer lifeIndexGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexGroup1 == null) {
        break missingId;
      }

      id = R.id.life_index_group2;
      Layer lifeIndexGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexGroup2 == null) {
        break missingId;
      }

      id = R.id.life_index_group3;
      Layer lifeIndexGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexGroup3 == null) {
        break missingId;
      }

      id = R.id.life_index_group4;
      Layer lifeIndexGroup4 = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all sixteen lookups succeeded. rootView is stored uncast, so any View
      // type can be the root here.
      return new LifeIndexLayoutBinding(rootView, lifeIndexDescribe1, lifeIndexDescribe2,
          lifeIndexDescribe3, lifeIndexDescribe4, lifeIndexGroup1, lifeIndexGroup2,
          lifeIndexGroup3, lifeIndexGroup4, lifeIndexIv1, lifeIndexIv2, lifeIndexIv3, lifeIndexIv4,
          lifeIndexTitle1, lifeIndexTitle2, lifeIndexTitle3, lifeIndexTitle4);
    }
    // Converts the id of the first absent view into its resource name, so the message carries a
    // readable name rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
