/*
 * Binds the dialog_svip_expire layout, giving typed final references to its 24 children plus the
 * ConstraintLayout root. inflate turns the layout into a view tree and passes the root to bind.
 * bind looks up each child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it; otherwise it passes every found view to the private constructor
 * in the same order. The children include plain views, text views, a FrameLayout, a
 * ShimmerFrameLayout and ConstraintLayout helpers (one Group and five Guidelines), so the layout
 * must declare each id with a matching class.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

public final class DialogSvipExpireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgView, btnClose and ivEmo are typed as plain View, so callers get only the View API on them
   * and the layout may use any view class for those ids.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View btnClose;

  @NonNull
  public final TextView btnReopen;

  /**
   * btnReopenWrapper and btnReopen are two separate references; this class does not link them in
   * any way.
   */
  @NonNull
  public final FrameLayout btnReopenWrapper;

  /**
   * A ConstraintLayout Group passes visibility and elevation changes to every view it references,
   * so setting groupExpiredCn's visibility changes all of its members together. Which views it
   * references is set in the layout.
   */
  @NonNull
  public final Group groupExpiredCn;

  @NonNull
  public final View ivEmo;

  /**
   * The five Guideline fields are invisible positioning helpers. Moving one, for example with
   * setGuidelinePercent, shifts every view constrained to it.
   */
  @NonNull
  public final Guideline lineContentEnd;

  @NonNull
  public final Guideline lineContentStart;

  @NonNull
  public final Guideline lineDescBottom;

  @NonNull
  public final Guideline lineIcons;

  @NonNull
  public final Guideline lineTitleCenter;

  /**
   * Whether the shimmer runs depends on calls made through this reference; bind neither starts nor
   * stops it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * The CTextView-typed fields (tv3d, tv48h, tvEarth, tvMinute, tvMore, tvNoad, tvNoti,
   * tvSvipLabel) need that class or a subclass at their ids; tvDesc, tvExpiredCn, tvExpiredTimeCn
   * and tvTitle need only TextView.
   */
  @NonNull
  public final CTextView tv3d;

  @NonNull
  public final CTextView tv48h;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final CTextView tvEarth;

  @NonNull
  public final TextView tvExpiredCn;

  @NonNull
  public final TextView tvExpiredTimeCn;

  @NonNull
  public final CTextView tvMinute;

  @NonNull
  public final CTextView tvMore;

  @NonNull
  public final CTextView tvNoad;

  @NonNull
  public final CTextView tvNoti;

  @NonNull
  public final CTextView tvSvipLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in the same order in which bind looks the views up, which is alphabetical by
   * id. Several arguments share a type, so swapping two of them, such as two Guidelines, would
   * still compile but bind the wrong views; the fields, this signature and the call in bind must
   * change together.
   */
  private DialogSvipExpireBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View btnClose, @NonNull TextView btnReopen,
      @NonNull FrameLayout btnReopenWrapper, @NonNull Group groupExpiredCn, @NonNull View ivEmo,
      @NonNull Guideline lineContentEnd, @NonNull Guideline lineContentStart,
      @NonNull Guideline lineDescBottom, @NonNull Guideline lineIcons,
      @NonNull Guideline lineTitleCenter, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull CTextView tv3d, @NonNull CTextView tv48h, @NonNull TextView tvDesc,
      @NonNull CTextView tvEarth, @NonNull TextView tvExpiredCn, @NonNull TextView tvExpiredTimeCn,
      @NonNull CTextView tvMinute, @NonNull CTextView tvMore, @NonNull CTextView tvNoad,
      @NonNull CTextView tvNoti, @NonNull CTextView tvSvipLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.btnReopen = btnReopen;
    this.btnReopenWrapper = btnReopenWrapper;
    this.groupExpiredCn = groupExpiredCn;
    this.ivEmo = ivEmo;
    this.lineContentEnd = lineContentEnd;
    this.lineContentStart = lineContentStart;
    this.lineDescBottom = lineDescBottom;
    this.lineIcons = lineIcons;
    this.lineTitleCenter = lineTitleCenter;
    this.shimmerContainer = shimmerContainer;
    this.tv3d = tv3d;
    this.tv48h = tv48h;
    this.tvDesc = tvDesc;
    this.tvEarth = tvEarth;
    this.tvExpiredCn = tvExpiredCn;
    this.tvExpiredTimeCn = tvExpiredTimeCn;
    this.tvMinute = tvMinute;
    this.tvMore = tvMore;
    this.tvNoad = tvNoad;
    this.tvNoti = tvNoti;
    this.tvSvipLabel = tvSvipLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the addView call, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_svip_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvipExpireBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // With 24 lookups, a layout missing several ids reports only the earliest one in this order.
    // For example, if both line_icons and tv_title are missing, the message names line_icons, and
    // tv_title is reported only once line_icons is restored.
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reopen;
      TextView btnReopen = ViewBindings.findChildViewById(rootView, id);
      if (btnReopen == null) {
        break missingId;
      }

      id = R.id.btn_reopen_wrapper;
      FrameLayout btnReopenWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnReopenWrapper == null) {
        break missingId;
      }

      id = R.id.group_expired_cn;
      Group groupExpiredCn = ViewBindings.findChildViewById(rootView, id);
      if (groupExpiredCn == null) {
        break missingId;
      }

      id = R.id.iv_emo;
      View ivEmo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmo == null) {
        break missingId;
      }

      id = R.id.line_content_end;
      Guideline lineContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineContentEnd == null) {
        break missingId;
      }

      id = R.id.line_content_start;
      Guideline lineContentStart = ViewBindings.findChildViewById(rootView, id);
      if (lineContentStart == null) {
        break missingId;
      }

      id = R.id.line_desc_bottom;
      Guideline lineDescBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineDescBottom == null) {
        break missingId;
      }

      id = R.id.line_icons;
      Guideline lineIcons = ViewBindings.findChildViewById(rootView, id);
      if (lineIcons == null) {
        break missingId;
      }

      id = R.id.line_title_center;
      Guideline lineTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleCenter == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tv_3d;
      CTextView tv3d = ViewBindings.findChildViewById(rootView, id);
      if (tv3d == null) {
        break missingId;
      }

      id = R.id.tv_48h;
      CTextView tv48h = ViewBindings.findChildViewById(rootView, id);
      if (tv48h == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_earth;
      CTextView tvEarth = ViewBindings.findChildViewById(rootView, id);
      if (tvEarth == null) {
        break missingId;
      }

      id = R.id.tv_expired_cn;
      TextView tvExpiredCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredCn == null) {
        break missingId;
      }

      id = R.id.tv_expired_time_cn;
      TextView tvExpiredTimeCn = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredTimeCn == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      CTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_more;
      CTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_noad;
      CTextView tvNoad = ViewBindings.findChildViewById(rootView, id);
      if (tvNoad == null) {
        break missingId;
      }

      id = R.id.tv_noti;
      CTextView tvNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvNoti == null) {
        break missingId;
      }

      id = R.id.tv_svip_label;
      CTextView tvSvipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogSvipExpireBinding((ConstraintLayout) rootView, bgView, btnClose, btnReopen,
          btnReopenWrapper, groupExpiredCn, ivEmo, lineContentEnd, lineContentStart, lineDescBottom,
          lineIcons, lineTitleCenter, shimmerContainer, tv3d, tv48h, tvDesc, tvEarth, tvExpiredCn,
          tvExpiredTimeCn, tvMinute, tvMore, tvNoad, tvNoti, tvSvipLabel, tvTitle);
    }
    // getResourceName gives the package-qualified name, so the message names the id rather than
    // giving its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
