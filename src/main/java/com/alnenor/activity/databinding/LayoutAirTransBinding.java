/*
 * Binds the air transition layout: two score text views and an image button on a ConstraintLayout
 * root. inflate builds R.layout.layout_air_trans and passes the root to bind. bind looks up the
 * three children by id and either returns them together or throws, naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class LayoutAirTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApiScore;

  @NonNull
  public final TextView btnDetailScore;

  @NonNull
  public final ImageView btnTrans;

  private LayoutAirTransBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApiScore,
      @NonNull TextView btnDetailScore, @NonNull ImageView btnTrans) {
    this.rootView = rootView;
    this.btnApiScore = btnApiScore;
    this.btnDetailScore = btnDetailScore;
    this.btnTrans = btnTrans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; attaching getRoot is left to the caller.
   */
  @NonNull
  public static LayoutAirTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params but is attached only through addView when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutAirTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_air_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go btnApiScore, btnDetailScore, btnTrans, and id always holds the one being searched,
   * so a break reports exactly that view. The root is cast to ConstraintLayout only after all
   * three are found.
   */
  @NonNull
  public static LayoutAirTransBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnApiScore;
      TextView btnApiScore = ViewBindings.findChildViewById(rootView, id);
      if (btnApiScore == null) {
        break missingId;
      }

      id = R.id.btnDetailScore;
      TextView btnDetailScore = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailScore == null) {
        break missingId;
      }

      // The field btnTrans is filled from the resource id btn_trans. The lookup follows the id as
      // declared in the layout, not the field name.
      id = R.id.btn_trans;
      ImageView btnTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnTrans == null) {
        break missingId;
      }

      return new LayoutAirTransBinding((ConstraintLayout) rootView, btnApiScore, btnDetailScore,
          btnTrans);
    }
    // Turns the last attempted id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
