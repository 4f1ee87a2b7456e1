/*
 * Binds the views of the dialog_friend_card layout to typed final fields, so callers can reach
 * them without doing their own lookups. Either inflate overload turns the layout into a view tree
 * and hands its root to bind. Bind finds each required child by id in a fixed order and builds the
 * holder only when all eight are present; otherwise it throws, naming the first absent id.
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
import com.alnenor.view.RoundCornerImageView;

/**
 * A view binding class for the layout file <code>dialog_friend_card.xml</code>.
 */
public final class DialogFriendCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private, so the hierarchy is reached
   * only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView bgView;

  /**
   * Declared as a plain View, so a widget of any type carrying btn_close passes the lookup.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView card1;

  @NonNull
  public final ImageView card2;

  @NonNull
  public final ImageView card3;

  @NonNull
  public final TextView tvDesc;

  /**
   * Bound as an ImageView, the type its lookup result is assigned to, whatever the name suggests.
   */
  @NonNull
  public final ImageView tvTitle;

  private DialogFriendCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView bgView, @NonNull View btnClose, @NonNull TextView btnSend,
      @NonNull ImageView card1, @NonNull ImageView card2, @NonNull ImageView card3,
      @NonNull TextView tvDesc, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false so the inflater returns the layout root and parent only supplies
   * layout params; the root is then added by hand when asked, so attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static DialogFriendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_friend_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the absent view's id, so
    // the lookup order decides which id is reported; for example, with only card_2 absent, id is
    // R.id.card_2 at the break.
    missingId: {
      id = R.id.bg_view;
      RoundCornerImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.card_1;
      ImageView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      ImageView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      ImageView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogFriendCardBinding((ConstraintLayout) rootView, bgView, btnClose, btnSend,
          card1, card2, card3, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
