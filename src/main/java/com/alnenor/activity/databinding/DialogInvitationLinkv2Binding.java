/*
 * Binds the dialog_invitation_linkv2 layout, fourteen required views under a ConstraintLayout
 * root, to final fields. Most of its ids are camelCase, such as ivClose and tvTop01, while the
 * three share_ ids match those in the invitation link layout and are looked up the same way. Both
 * inflate overloads end in bind. Bind walks the ids in a fixed order and either returns a filled
 * holder or throws, naming the first id it could not find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * A view binding class for the layout file <code>dialog_invitation_linkv2.xml</code>.
 */
public final class DialogInvitationLinkv2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; it is set once in the constructor and never replaced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSinaweibo;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvContent;

  /**
   * tvTop01 to tvTop03 and tvTop1 to tvTop3 are six separate fields with separate ids, so tvTop01
   * and tvTop1 are different views.
   */
  @NonNull
  public final TextView tvTop01;

  @NonNull
  public final TextView tvTop02;

  @NonNull
  public final TextView tvTop03;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTop2;

  @NonNull
  public final TextView tvTop3;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogInvitationLinkv2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBottom, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareSinaweibo, @NonNull LinearLayout shareWechat,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvContent,
      @NonNull TextView tvTop01, @NonNull TextView tvTop02, @NonNull TextView tvTop03,
      @NonNull TextView tvTop1, @NonNull TextView tvTop2, @NonNull TextView tvTop3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.shareQq = shareQq;
    this.shareSinaweibo = shareSinaweibo;
    this.shareWechat = shareWechat;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvContent = tvContent;
    this.tvTop01 = tvTop01;
    this.tvTop02 = tvTop02;
    this.tvTop03 = tvTop03;
    this.tvTop1 = tvTop1;
    this.tvTop2 = tvTop2;
    this.tvTop3 = tvTop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationLinkv2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationLinkv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself; true would return
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_invitation_linkv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationLinkv2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // The fourteen lookups run in declaration order and each null breaks here; for example, if
    // tvTop02 and tvTop3 are both missing, id holds R.id.tvTop02 and only that name is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_sinaweibo;
      LinearLayout shareSinaweibo = ViewBindings.findChildViewById(rootView, id);
      if (shareSinaweibo == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // The ids tv1 and tv2 are matched exactly and are separate from tvTop1 and tvTop2 further
      // down.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTop01;
      TextView tvTop01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop01 == null) {
        break missingId;
      }

      id = R.id.tvTop02;
      TextView tvTop02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop02 == null) {
        break missingId;
      }

      id = R.id.tvTop03;
      TextView tvTop03 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop03 == null) {
        break missingId;
      }

      id = R.id.tvTop1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tvTop2;
      TextView tvTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop2 == null) {
        break missingId;
      }

      id = R.id.tvTop3;
      TextView tvTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop3 == null) {
        break missingId;
      }

      // All fourteen views were found; the ConstraintLayout cast fails with ClassCastException if
      // the layout root has another type.
      return new DialogInvitationLinkv2Binding((ConstraintLayout) rootView, ivClose, llBottom,
          shareQq, shareSinaweibo, shareWechat, tv1, tv2, tvContent, tvTop01, tvTop02, tvTop03,
          tvTop1, tvTop2, tvTop3);
    }
    // Runs only after a break; the resource name read from rootView's resources makes the
    // NullPointerException message name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
