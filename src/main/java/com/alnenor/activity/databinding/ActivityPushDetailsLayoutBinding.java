/*
 * Inflates a FrameLayout-rooted layout and looks up its cards, share controls, title bar parts and
 * address row by id, exposing each one as a final field. inflate feeds the new tree to bind. bind
 * walks the ids in a fixed order, stops at the first one not found under the root and throws
 * naming it, so an instance only exists when every lookup succeeded. One field is a nested binding
 * built from an included view, and another is the root itself under a second name.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.business.cards.hour.HourlyCard;
import com.alnenor.container.cards.BaseCard;
import com.alnenor.view.WindSpeedView;
import com.alnenor.view.card.ENPushDateCard;
import com.alnenor.view.card.LifeIndexCard;
import com.alnenor.view.card.PressureCard;
import com.alnenor.view.card.PushCurrentWeatherCard;
import com.alnenor.view.card.TemperatureDifferenceCard;
import com.alnenor.view.card.WindWarningCard;
import com.alnenor.view.card.YellowCalendarCard;
import com.alnenor.view.title.CommonTitleBar;

public final class ActivityPushDetailsLayoutBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree and the value of getRoot. The same object is also
   * exposed as pushDetailsLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLongClick;

  @NonNull
  public final TextView btnShare;

  /**
   * commonTitleLayout, titleBar, titlebarLeftbutton and titlebarTextview are each looked up
   * separately and each is required. A layout that drops any one of them makes bind throw, even if
   * the others are present.
   */
  @NonNull
  public final FrameLayout commonTitleLayout;

  @NonNull
  public final ENPushDateCard enDateCard;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final HourlyCard hourlyCard;

  @NonNull
  public final LinearLayout layoutAddress;

  /**
   * This is not a view but a binding over the subtree found at R.id.layoutFeedback, created inside
   * bind once that view is found. Its own fields reach into that subtree.
   */
  @NonNull
  public final LayoutPushDetailFeedBackBinding layoutFeedback;

  @NonNull
  public final LinearLayout layoutNormalDate;

  @NonNull
  public final LifeIndexCard lifeIndexCard;

  @NonNull
  public final PressureCard pressureCard;

  @NonNull
  public final PushCurrentWeatherCard pushCurrentWeatherCard;

  /**
   * This is set by casting the root, not by a lookup, so it always refers to the same object as
   * rootView. findChildViewById searches only below the root and could not find the root's own id.
   */
  @NonNull
  public final FrameLayout pushDetailsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * bind assigns each lookup's generic result to a local of this declared type. The view at
   * share_bottom must therefore be a ConstraintLayout or a subclass, or a ClassCastException is
   * raised.
   */
  @NonNull
  public final ConstraintLayout shareBottom;

  @NonNull
  public final ImageView shareFrom;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TemperatureDifferenceCard temperatureDifferenceCard;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ImageButton titlebarLeftbutton;

  @NonNull
  public final TextView titlebarTextview;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRelocate;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final LinearLayout weatherContentLayout;

  /**
   * Declared as the BaseCard supertype, so the view at wind_speed_card may be any BaseCard
   * subclass.
   */
  @NonNull
  public final BaseCard windSpeedCard;

  @NonNull
  public final WindSpeedView windSpeedView;

  @NonNull
  public final WindWarningCard windWaringCard;

  @NonNull
  public final YellowCalendarCard yellowCalendarCard;

  private ActivityPushDetailsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnLongClick, @NonNull TextView btnShare,
      @NonNull FrameLayout commonTitleLayout, @NonNull ENPushDateCard enDateCard,
      @NonNull TextView feedback, @NonNull FrameLayout flContent, @NonNull HourlyCard hourlyCard,
      @NonNull LinearLayout layoutAddress, @NonNull LayoutPushDetailFeedBackBinding layoutFeedback,
      @NonNull LinearLayout layoutNormalDate, @NonNull LifeIndexCard lifeIndexCard,
      @NonNull PressureCard pressureCard, @NonNull PushCurrentWeatherCard pushCurrentWeatherCard,
      @NonNull FrameLayout pushDetailsLayout, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout shareBottom, @NonNull ImageView shareFrom,
      @NonNull ImageView shareQrCode, @NonNull TextView shareTitle,
      @NonNull TemperatureDifferenceCard temperatureDifferenceCard,
      @NonNull CommonTitleBar titleBar, @NonNull ImageButton titlebarLeftbutton,
      @NonNull TextView titlebarTextview, @NonNull TextView tvAddress,
      @NonNull TextView tvRelocate, @NonNull TextView tvSlogan,
      @NonNull LinearLayout weatherContentLayout, @NonNull BaseCard windSpeedCard,
      @NonNull WindSpeedView windSpeedView, @NonNull WindWarningCard windWaringCard,
      @NonNull YellowCalendarCard yellowCalendarCard) {
    this.rootView = rootView;
    this.btnLongClick = btnLongClick;
    this.btnShare = btnShare;
    this.commonTitleLayout = commonTitleLayout;
    this.enDateCard = enDateCard;
    this.feedback = feedback;
    this.flContent = flContent;
    this.hourlyCard = hourlyCard;
    this.layoutAddress = layoutAddress;
    this.layoutFeedback = layoutFeedback;
    this.layoutNormalDate = layoutNormalDate;
    this.lifeIndexCard = lifeIndexCard;
    this.pressureCard = pressureCard;
    this.pushCurrentWeatherCard = pushCurrentWeatherCard;
    this.pushDetailsLayout = pushDetailsLayout;
    this.scrollView = scrollView;
    this.shareBottom = shareBottom;
    this.shareFrom = shareFrom;
    this.shareQrCode = shareQrCode;
    this.shareTitle = shareTitle;
    this.temperatureDifferenceCard = temperatureDifferenceCard;
    this.titleBar = titleBar;
    this.titlebarLeftbutton = titlebarLeftbutton;
    this.titlebarTextview = titlebarTextview;
    this.tvAddress = tvAddress;
    this.tvRelocate = tvRelocate;
    this.tvSlogan = tvSlogan;
    this.weatherContentLayout = weatherContentLayout;
    this.windSpeedCard = windSpeedCard;
    this.windSpeedView = windSpeedView;
    this.windWaringCard = windWaringCard;
    this.yellowCalendarCard = yellowCalendarCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the top of the inflated tree. Every other view field is a descendant of it, except
    // pushDetailsLayout, which is this same object.
    return rootView;
  }

  @NonNull
  public static ActivityPushDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from parent without adding it. The addView below does the attaching and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_push_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order of the field names, so when several views are missing
    // the exception names the earliest. For example, with both share_title and tv_address absent,
    // the message names share_title. A view of the wrong class causes a ClassCastException at
    // assignment rather than this message.
    missingId: {
      id = R.id.btn_long_click;
      TextView btnLongClick = ViewBindings.findChildViewById(rootView, id);
      if (btnLongClick == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      FrameLayout commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.en_date_card;
      ENPushDateCard enDateCard = ViewBindings.findChildViewById(rootView, id);
      if (enDateCard == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.hourly_card;
      HourlyCard hourlyCard = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCard == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      // This view is taken as a plain View because only its subtree is needed. The null check
      // comes before the nested bind, so that bind is never handed null.
      View layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }
      // The nested binding is built partway through the sequence, before layout_normal_date is
      // checked. If a later lookup fails, it is dropped along with everything else.
      LayoutPushDetailFeedBackBinding binding_layoutFeedback = LayoutPushDetailFeedBackBinding.bind(layoutFeedback);

      id = R.id.layout_normal_date;
      LinearLayout layoutNormalDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalDate == null) {
        break missingId;
      }

      id = R.id.life_index_card;
      LifeIndexCard lifeIndexCard = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexCard == null) {
        break missingId;
      }

      id = R.id.pressure_card;
      PressureCard pressureCard = ViewBindings.findChildViewById(rootView, id);
      if (pressureCard == null) {
        break missingId;
      }

      id = R.id.pushCurrentWeatherCard;
      PushCurrentWeatherCard pushCurrentWeatherCard = ViewBindings.findChildViewById(rootView, id);
      if (pushCurrentWeatherCard == null) {
        break missingId;
      }

      // The root doubles as pushDetailsLayout. This cast and the one in the return both require
      // the layout's top element to be a FrameLayout.
      FrameLayout pushDetailsLayout = (FrameLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_bottom;
      ConstraintLayout shareBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareBottom == null) {
        break missingId;
      }

      id = R.id.share_from;
      ImageView shareFrom = ViewBindings.findChildViewById(rootView, id);
      if (shareFrom == null) {
        break missingId;
      }

      id = R.id.share_qr_code;
      ImageView shareQrCode = ViewBindings.findChildViewById(rootView, id);
      if (shareQrCode == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.temperature_difference_card;
      TemperatureDifferenceCard temperatureDifferenceCard = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDifferenceCard == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // titleBar is found independently of titlebar_leftbutton and titlebar_textview. Nothing here
      // checks whether those two sit inside the title bar, only that they exist somewhere under
      // the root.
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titlebar_leftbutton;
      ImageButton titlebarLeftbutton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftbutton == null) {
        break missingId;
      }

      id = R.id.titlebar_textview;
      TextView titlebarTextview = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTextview == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_relocate;
      TextView tvRelocate = ViewBindings.findChildViewById(rootView, id);
      if (tvRelocate == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.weather_content_layout;
      LinearLayout weatherContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherContentLayout == null) {
        break missingId;
      }

      id = R.id.wind_speed_card;
      BaseCard windSpeedCard = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedCard == null) {
        break missingId;
      }

      id = R.id.wind_speed_view;
      WindSpeedView windSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedView == null) {
        break missingId;
      }

      id = R.id.wind_waring_card;
      WindWarningCard windWaringCard = ViewBindings.findChildViewById(rootView, id);
      if (windWaringCard == null) {
        break missingId;
      }

      // This is the last id in the order, so getting past this check means every lookup succeeded.
      id = R.id.yellow_calendar_card;
      YellowCalendarCard yellowCalendarCard = ViewBindings.findChildViewById(rootView, id);
      if (yellowCalendarCard == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order. The
      // root is passed twice: once cast as rootView and once as pushDetailsLayout.
      return new ActivityPushDetailsLayoutBinding((FrameLayout) rootView, btnLongClick, btnShare,
          commonTitleLayout, enDateCard, feedback, flContent, hourlyCard, layoutAddress,
          binding_layoutFeedback, layoutNormalDate, lifeIndexCard, pressureCard,
          pushCurrentWeatherCard, pushDetailsLayout, scrollView, shareBottom, shareFrom,
          shareQrCode, shareTitle, temperatureDifferenceCard, titleBar, titlebarLeftbutton,
          titlebarTextview, tvAddress, tvRelocate, tvSlogan, weatherContentLayout, windSpeedCard,
          windSpeedView, windWaringCard, yellowCalendarCard);
    }
    // This is reached only through a break, with id holding the first missing view.
    // getResourceName turns the id into package:id/entry text, such as one ending in id/tv_slogan
    // when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
