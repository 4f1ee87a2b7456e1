/*
 * Binds the views of the activity_humidity_detail layout, whose root is a LinearLayout, to typed
 * final fields so callers reach them without their own id lookups. Either inflate overload creates
 * the layout and hands its root to bind. bind looks up twelve children by id and passes them, with
 * the root, to the private constructor. bind throws a NullPointerException naming the first id it
 * cannot find, so a binding object only exists when every field is set.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;
import com.alnenor.view.HumidityView;
import com.alnenor.view.title.CommonTitleBar;

public final class ActivityHumidityDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. Unlike the other fields it is not found by id,
   * and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHumidityCurrent;

  @NonNull
  public final ConstraintLayout clHumidityNumDesc;

  @NonNull
  public final HumidityView humidityView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final CTextView tvAddress;

  @NonNull
  public final TextView tvCurrentNum;

  @NonNull
  public final TextView tvCurrentNumContent;

  @NonNull
  public final TextView tvHumidityContent;

  @NonNull
  public final TextView tvHumidityContent2;

  @NonNull
  public final TextView tvHumidityTitle;

  @NonNull
  public final TextView tvTodayHumidityText;

  /**
   * Private, so bind is the only caller; it stores the views it is given without checks of its
   * own.
   */
  private ActivityHumidityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHumidityCurrent, @NonNull ConstraintLayout clHumidityNumDesc,
      @NonNull HumidityView humidityView, @NonNull NestedScrollView scrollView,
      @NonNull CommonTitleBar titleBar, @NonNull CTextView tvAddress,
      @NonNull TextView tvCurrentNum, @NonNull TextView tvCurrentNumContent,
      @NonNull TextView tvHumidityContent, @NonNull TextView tvHumidityContent2,
      @NonNull TextView tvHumidityTitle, @NonNull TextView tvTodayHumidityText) {
    this.rootView = rootView;
    this.clHumidityCurrent = clHumidityCurrent;
    this.clHumidityNumDesc = clHumidityNumDesc;
    this.humidityView = humidityView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvCurrentNum = tvCurrentNum;
    this.tvCurrentNumContent = tvCurrentNumContent;
    this.tvHumidityContent = tvHumidityContent;
    this.tvHumidityContent2 = tvHumidityContent2;
    this.tvHumidityTitle = tvHumidityTitle;
    this.tvTodayHumidityText = tvTodayHumidityText;
  }

  /**
   * Satisfies ViewBinding by returning the root view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityHumidityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when the caller asks to attach, because LayoutInflater
   * would otherwise return the parent rather than the layout's own root, and bind needs that root.
   * Attaching is done afterwards with addView, so a true attachToParent requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityHumidityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_humidity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, since each id is searched among its descendants and
   * it is cast to LinearLayout at the end.
   */
  @NonNull
  public static ActivityHumidityDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the message names the
      // first in this sequence. For example, with both tv_address and tv_humidity_title absent, id
      // still holds tv_address when the block is left.
      id = R.id.cl_humidity_current;
      ConstraintLayout clHumidityCurrent = ViewBindings.findChildViewById(rootView, id);
      if (clHumidityCurrent == null) {
        break missingId;
      }

      id = R.id.cl_humidity_num_desc;
      ConstraintLayout clHumidityNumDesc = ViewBindings.findChildViewById(rootView, id);
      if (clHumidityNumDesc == null) {
        break missingId;
      }

      id = R.id.humidity_view;
      HumidityView humidityView = ViewBindings.findChildViewById(rootView, id);
      if (humidityView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_current_num;
      TextView tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      id = R.id.tv_current_num_content;
      TextView tvCurrentNumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNumContent == null) {
        break missingId;
      }

      id = R.id.tv_humidity_content;
      TextView tvHumidityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityContent == null) {
        break missingId;
      }

      id = R.id.tv_humidity_content_2;
      TextView tvHumidityContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityContent2 == null) {
        break missingId;
      }

      id = R.id.tv_humidity_title;
      TextView tvHumidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_humidity_text;
      TextView tvTodayHumidityText = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayHumidityText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views, so every field of the new
      // binding is non-null.
      return new ActivityHumidityDetailBinding((LinearLayout) rootView, clHumidityCurrent,
          clHumidityNumDesc, humidityView, scrollView, titleBar, tvAddress, tvCurrentNum,
          tvCurrentNumContent, tvHumidityContent, tvHumidityContent2, tvHumidityTitle,
          tvTodayHumidityText);
    }
    // id holds the resource id of the lookup that failed; getResourceName turns it into a readable
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
