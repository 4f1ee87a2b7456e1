/*
 * Inflates or wraps the view_guide_1 layout and holds typed references to its ConstraintLayout
 * root and 25 child views: seven Group helpers, sixteen ImageViews and two TextViews. Both inflate
 * overloads end in bind, which fetches every ID in field order and builds the binding only when
 * all 25 are found. The first absent ID stops the lookups and is reported by resource name in a
 * NullPointerException. A ConstraintLayout Group applies its visibility to the views it
 * references, so one Group field can show or hide a set of images together.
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

public final class ViewGuide1Binding implements ViewBinding {
  /**
   * Top of the tree, exposed only through getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each Group draws nothing itself but must still exist in the layout under its ID, or bind
   * throws.
   */
  @NonNull
  public final Group groupTestA1;

  @NonNull
  public final Group groupTestA2;

  @NonNull
  public final Group groupTestA3;

  @NonNull
  public final Group groupTestB1;

  @NonNull
  public final Group guideGroup1;

  @NonNull
  public final Group guideGroup4;

  /**
   * The image fields below are required like every other field here: a layout without any one of
   * them cannot be bound.
   */
  @NonNull
  public final ImageView guideIv1;

  @NonNull
  public final ImageView guideIv2;

  @NonNull
  public final ImageView guideIv3;

  @NonNull
  public final ImageView guideIv4;

  @NonNull
  public final ImageView guideIv5;

  @NonNull
  public final ImageView guideIvTestA1;

  @NonNull
  public final ImageView guideIvTestA2;

  @NonNull
  public final ImageView guideIvTestA3;

  @NonNull
  public final ImageView guideIvTestA4;

  @NonNull
  public final ImageView guideIvTestA5;

  @NonNull
  public final ImageView guideIvTestA6;

  @NonNull
  public final ImageView guideIvTestB1;

  @NonNull
  public final ImageView guideIvTestB2;

  @NonNull
  public final Group guideTab;

  @NonNull
  public final ImageView guideTabChange;

  @NonNull
  public final ImageView guideTabIcon;

  @NonNull
  public final ImageView guideText1;

  /**
   * The two TextView fields come last in the lookup order, so they are reported missing only after
   * every Group and ImageView has been found.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private; bind is its only caller and passes non-null views in the same order as the fields.
   */
  private ViewGuide1Binding(@NonNull ConstraintLayout rootView, @NonNull Group groupTestA1,
      @NonNull Group groupTestA2, @NonNull Group groupTestA3, @NonNull Group groupTestB1,
      @NonNull Group guideGroup1, @NonNull Group guideGroup4, @NonNull ImageView guideIv1,
      @NonNull ImageView guideIv2, @NonNull ImageView guideIv3, @NonNull ImageView guideIv4,
      @NonNull ImageView guideIv5, @NonNull ImageView guideIvTestA1,
      @NonNull ImageView guideIvTestA2, @NonNull ImageView guideIvTestA3,
      @NonNull ImageView guideIvTestA4, @NonNull ImageView guideIvTestA5,
      @NonNull ImageView guideIvTestA6, @NonNull ImageView guideIvTestB1,
      @NonNull ImageView guideIvTestB2, @NonNull Group guideTab,
      @NonNull ImageView guideTabChange, @NonNull ImageView guideTabIcon,
      @NonNull ImageView guideText1, @NonNull TextView textView3, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.groupTestA1 = groupTestA1;
    this.groupTestA2 = groupTestA2;
    this.groupTestA3 = groupTestA3;
    this.groupTestB1 = groupTestB1;
    this.guideGroup1 = guideGroup1;
    this.guideGroup4 = guideGroup4;
    this.guideIv1 = guideIv1;
    this.guideIv2 = guideIv2;
    this.guideIv3 = guideIv3;
    this.guideIv4 = guideIv4;
    this.guideIv5 = guideIv5;
    this.guideIvTestA1 = guideIvTestA1;
    this.guideIvTestA2 = guideIvTestA2;
    this.guideIvTestA3 = guideIvTestA3;
    this.guideIvTestA4 = guideIvTestA4;
    this.guideIvTestA5 = guideIvTestA5;
    this.guideIvTestA6 = guideIvTestA6;
    this.guideIvTestB1 = guideIvTestB1;
    this.guideIvTestB2 = guideIvTestB2;
    this.guideTab = guideTab;
    this.guideTabChange = guideTabChange;
    this.guideTabIcon = guideTabIcon;
    this.guideText1 = guideText1;
    this.textView3 = textView3;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets parent supply layout params without attaching the view; attachToParent true with
    // a null parent fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuide1Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // A break skips the return and reaches the throw with id still holding the failed lookup. If
    // guide_iv3 is missing, the eight IDs before it were found, the message names guide_iv3, and
    // the remaining sixteen are never checked.
    missingId: {
      id = R.id.groupTestA1;
      // findChildViewById is generic, so each local's declared type is the cast applied. An
      // element of the wrong type under this ID throws ClassCastException instead of the
      // missing-view message.
      Group groupTestA1 = ViewBindings.findChildViewById(rootView, id);
      if (groupTestA1 == null) {
        break missingId;
      }

      id = R.id.groupTestA2;
      Group groupTestA2 = ViewBindings.findChildViewById(rootView, id);
      if (groupTestA2 == null) {
        break missingId;
      }

      id = R.id.groupTestA3;
      Group groupTestA3 = ViewBindings.findChildViewById(rootView, id);
      if (groupTestA3 == null) {
        break missingId;
      }

      id = R.id.groupTestB1;
      Group groupTestB1 = ViewBindings.findChildViewById(rootView, id);
      if (groupTestB1 == null) {
        break missingId;
      }

      id = R.id.guide_group1;
      Group guideGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (guideGroup1 == null) {
        break missingId;
      }

      id = R.id.guide_group4;
      Group guideGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (guideGroup4 == null) {
        break missingId;
      }

      id = R.id.guide_iv1;
      ImageView guideIv1 = ViewBindings.findChildViewById(rootView, id);
      if (guideIv1 == null) {
        break missingId;
      }

      id = R.id.guide_iv2;
      ImageView guideIv2 = ViewBindings.findChildViewById(rootView, id);
      if (guideIv2 == null) {
        break missingId;
      }

      id = R.id.guide_iv3;
      ImageView guideIv3 = ViewBindings.findChildViewById(rootView, id);
      if (guideIv3 == null) {
        break missingId;
      }

      id = R.id.guide_iv4;
      ImageView guideIv4 = ViewBindings.findChildViewById(rootView, id);
      if (guideIv4 == null) {
        break missingId;
      }

      id = R.id.guide_iv5;
      ImageView guideIv5 = ViewBindings.findChildViewById(rootView, id);
      if (guideIv5 == null) {
        break missingId;
      }

      // The six test_a images are checked in numeric order, and each must be an ImageView.
      id = R.id.guide_iv_test_a_1;
      ImageView guideIvTestA1 = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTestA1 == null) {
        break missingId;
      }

      id = R.id.guide_iv_test_a_2;
      ImageView guideIvTestA2 = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTestA2 == null) {
        break missingId;
      }

      id = R.id.guide_iv_test_a_3;
      ImageView guideIvTestA3 = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTestA3 == null) {
        break missingId;
      }

      id = R.id.guide_iv_test_a_4;
      ImageView guideIvTestA4 = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTestA4 == null) {
        break missingId;
      }

      id = R.id.guide_iv_test_a_5;
      ImageView guideIvTestA5 = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTestA5 == null) {
        break missingId;
      }

      id = R.id.guide_iv_test_a_6;
      ImageView guideIvTestA6 = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTestA6 == null) {
        break missingId;
      }

      id = R.id.guide_iv_test_b_1;
      ImageView guideIvTestB1 = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTestB1 == null) {
        break missingId;
      }

      id = R.id.guide_iv_test_b_2;
      ImageView guideIvTestB2 = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTestB2 == null) {
        break missingId;
      }

      // guide_tab is bound as a Group, while the two IDs after it are ImageViews.
      id = R.id.guide_tab;
      Group guideTab = ViewBindings.findChildViewById(rootView, id);
      if (guideTab == null) {
        break missingId;
      }

      id = R.id.guide_tab_change;
      ImageView guideTabChange = ViewBindings.findChildViewById(rootView, id);
      if (guideTabChange == null) {
        break missingId;
      }

      id = R.id.guide_tab_icon;
      ImageView guideTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideTabIcon == null) {
        break missingId;
      }

      // Despite its name, guide_text1 is bound as an ImageView, so the element with this ID must
      // be an ImageView or the assignment throws ClassCastException.
      id = R.id.guide_text1;
      ImageView guideText1 = ViewBindings.findChildViewById(rootView, id);
      if (guideText1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; swapping two arguments of the same
      // type would still compile but bind the wrong views to those fields.
      return new ViewGuide1Binding((ConstraintLayout) rootView, groupTestA1, groupTestA2,
          groupTestA3, groupTestB1, guideGroup1, guideGroup4, guideIv1, guideIv2, guideIv3,
          guideIv4, guideIv5, guideIvTestA1, guideIvTestA2, guideIvTestA3, guideIvTestA4,
          guideIvTestA5, guideIvTestA6, guideIvTestB1, guideIvTestB2, guideTab, guideTabChange,
          guideTabIcon, guideText1, textView3, tvSkip);
    }
    // id is the lookup that failed; getResourceName turns it into a package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
