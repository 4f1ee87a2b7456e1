/*
 * Renders a horizontally scrolling hourly forecast card whose layout type, curve or point mode and
 * 1-day or 15-day range are read from or saved to AppStatusDao. setData feeds the parsed forecast
 * through a shared WeatherTypeComparer, builds the HourlyWeatherAdapter and works out the scroll
 * bounds. It can only do this once the list width is known, so earlier calls just store the data
 * and are replayed later. The scroll listener turns each pixel offset into an hour index, which
 * drives the pointer highlight, the back-to-now button, the date and sunrise labels and the
 * sliding paywall mask. Switching modes re-parses the forecast JSON from ForecastDataRepo and
 * rebuilds the adapter. The rain-subscription and comment dialogs are posted on one handler with a
 * five-second delay, and those posts are cancelled when the card is detached.
 */
package com.alnenor.view.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alnenor.activity.BaseActivity;
import com.alnenor.activity.LifeIndexActivity;
import com.alnenor.activity.LoginActivity;
import com.alnenor.activity.PushDetailsActivity;
import com.alnenor.activity.SVIPComparisonActivity;
import com.alnenor.activity.WeatherActivity;
import com.alnenor.adapter.HourlyWeatherAdapter;
import com.alnenor.bean.Astro;
import com.alnenor.bean.HourlyForecast;
import com.alnenor.bean.HourlyPrecipitation;
import com.alnenor.bean.HourlyTemperature;
import com.alnenor.bean.HourlyWeather;
import com.alnenor.container.pay.PayCallback;
import com.alnenor.container.pay.PayResultReporter;
import com.alnenor.container.subscribeNotifySettings.SubscribeWeatherNotifySettingsActivity;
import com.alnenor.entity.PayResultInfo;
import com.alnenor.entity.Product;
import com.alnenor.huawei.R;
import com.alnenor.popwindow.CommentDialog;
import com.alnenor.repo.ForecastDataRepo;
import com.alnenor.util.BackgroundTaskExecutor;
import com.alnenor.util.DialogHelper;
import com.alnenor.util.DensityUtil;
import com.alnenor.util.EventTracker;
import com.alnenor.util.ForecastParser;
import com.alnenor.util.UserManager;
import com.alnenor.utils.AppLog;
import com.alnenor.utils.ToastHelper;
import com.alnenor.view.CTextView;
import com.alnenor.view.HourlyRecyclerView;
import com.alnenor.view.HourlyWeatherGradient;
import com.alnenor.view.HourlyWeatherIndicator;
import com.alnenor.view.HourlyWeatherLineView;
import com.alnenor.view.PayPopup;
import com.alnenor.view.WeatherTypeComparer;
import com.alnenor.viewmodel.WeatherViewModel;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.AppInitializer;
import host.PayHost;
import common.CommentConfig;
import common.TimeZoneParser;
import payment.PayCompleteHandler;
import payment.PayManager;
import product.ProductRepository;
import annotation.Tracked;
import dao.AppStatusDao;
import tracking.ClickTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseCard, from which it inherits isVisibledInWindow and cardLaunchName. Exposure
 * callbacks from CardPackage are what trigger the comment dialog.
 */
public class HourlyCard extends BaseCard implements CardPackage.CardExposureListener {

    /**
     * Private and static, and cleared only when the scheduling card is detached before the dialog
     * shows. The comment dialog is therefore shown at most once per process, across all
     * instances. Volatile because it is written on a background thread.
     */
    private static volatile boolean isPendingPopupCommentDialog;
    /**
     * Set together with the static pending flag when this instance posts the comment dialog, and
     * cleared when that post runs. onDetachedFromWindow only resets the static flag while this is
     * still true, so a detach after the dialog has shown keeps the flag set.
     */
    private volatile boolean commentDialogScheduled;
    /**
     * Static, so the NewHourlyCard_Drag event is tracked at most once per process, whichever
     * instance is dragged first.
     */
    private static boolean isUploadDragEvent = false;
    /**
     * Holds one of the HourlyCardType values and is read from the stored
     * "hourly_weather_card_type" (default "0", TYPE_ALL). It decides the list height and whether
     * the wind and air tips can appear.
     */
    private int hourlyCardType = -1;
    /**
     * 0 is the line layout, with the pointer and temperature tips and the "scatter" button label;
     * 1 is the point layout. It is stored under "hourly_weather_card_line_type". The code also
     * compares it with HourlyCardType constants, whose values 0 and 1 coincide with these modes.
     */
    private int lineType = -1;
    /**
     * Read from boolean styleable attribute index 1. When true it pins lineType to 0 and hides the
     * switch button.
     */
    private boolean isOnlyLineType = false;

    /**
     * Only 15 or 1 is ever assigned here. It is passed to the processor and the adapter. A value
     * of 1 also sets scroll mode -1 and hides the date pointer.
     */
    private int dailyCount = 15;
    private AppStatusDao appStatusDao;
    private TextView tvCardTitle;
    private TextView hourly_card_max_temp_tip;
    private TextView hourly_card_min_temp_tip;
    private TextView hourly_card_air_tip;
    private TextView hourly_card_wind_tip;
    private TextView hours_1d;
    private TextView hours_15d;
    private CTextView line_type_but;
    private HourlyRecyclerView hourly_hscroll;
    private View hourly_list_now_button;
    private HourlyWeatherIndicator hourly_weather_pointer;

    private Dialog mNotificationDialog;
    /**
     * Weak handle to the rain notification dialog, used only by onDestroy to dismiss it.
     */
    private WeakReference<Dialog> weakDialog;
    /**
     * Set by the dialog's go-settings action. onResume consumes it once and opens the notification
     * settings screen.
     */
    private boolean isGoAppNotificationSettings = false;
    /**
     * Scroll offset at which the mask starts sliding in, and the scroll cap. Both stay -1 until
     * setMaskViewWidth computes them.
     */
    public float maskStartScrollX = -1;
    public float maxScrollX = -1;

    private View maskLayout;
    private TextView tvProductPrice;
    private TextView tvProductDesc;
    /**
     * svipProduct is the cheapest "svip" product with pay type 6. backupProduct is the cheapest
     * "svip" product with any other pay type, and it replaces svipProduct after a successful
     * payment.
     */
    private Product svipProduct;
    private Product backupProduct;
    private View btnUnlock;
    private CommentDialog commentDialog ;
    /**
     * Number of hours shown before the mask. Any negative value turns the mask off in
     * initMaskLayout.
     */
    private int forecastHoursLimit = -1;
    private TextView tvSunrise;
    private TextView tvSunset;
    private PayPopup payPopWindow;
    /**
     * True from showPayWindow until the popup is dismissed. onResume clears it and drops the popup
     * reference.
     */
    private boolean isToPay = false;
    /**
     * Latest data given to setData, kept even when rendering is deferred so that it can be
     * replayed once the width is known.
     */
    private HourlyForecast lastData;


    public HourlyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        HourlyWeatherGradient.cache.prepare();
        init(context, attrs);
    }

    /**
     * Builds the button_type from the line mode (0 gives curve, otherwise scatter) and from
     * whether a product is loaded (payment) or not (lock). For example, lineType 1 with
     * svipProduct null gives "hourlycard_scatter_lock".
     */
    private void addPayBtnExposureEvent() {
        String type = lineType == 0 ?
                (svipProduct != null ? "hourlycard_curve_payment" : "hourlycard_curve_lock") :
                (svipProduct != null ? "hourlycard_scatter_payment" : "hourlycard_scatter_lock");
        EventTracker.track("mask_hourlycard_lock_show", "button_type", type);
    }

    /**
     * 检测是否有雨，并在5秒后显示订阅管理弹窗
     */
    private void checkSubscribeDialogsShow() {
        // Only reached from a drag scroll, and the drag handler needs non-empty processed hours,
        // which only exist after setData has stored lastData.
        List<HourlyPrecipitation> precipitations = lastData.getPrecipitations();
        // Returns early while the comment dialog is showing, while the card is not visible in the
        // window, or when there are no precipitation entries.
        if (commentDialog != null && commentDialog.isShowing()) {
            return;
        }
        if (!isVisibledInWindow) {
            return;
        }
        if (precipitations == null) {
            return;
        }
        try {
            Date currentDate = new Date();
            boolean hasRain = false;
            for (HourlyPrecipitation precipitation : precipitations) {
                // Removes everything from the first '+' on and turns the ISO "T" into a space, so
                // the text matches the "yyyy-MM-dd HH:mm" pattern of sourceDateFormat.
                String timeStr = precipitation.getTime().split("/+")[0].replace("T", " ");
                // The offset has been dropped, so the wall-clock time is read in the device's
                // default time zone before it is compared with the current instant.
                Date date = sourceDateFormat.parse(timeStr);
                if (date != null) {//日期现在时刻后
                    if (date.after(currentDate)) {
                        // Only hours after now count. The loop stops at the first future hour
                        // whose intensity is at least 0.08.
                        if (precipitation.getIntensity() >= 0.08) {
                            hasRain = true;
                            break;
                        }
                    }
                }
            }
            AppLog.log("checkSubscribeDialogsShow", "isHasRain=" + hasRain);
            if (hasRain) {//有雨，弹窗
                // The five-second post is dropped if the card is detached first, because
                // onDetachedFromWindow removes all callbacks from this handler. DialogHelper's
                // once-only key decides whether anything shows at all.
                handler.postDelayed(() -> {
                    mNotificationDialog = DialogHelper.showOnceDialog(getContext(), "hourly_card_show_doalog_key",
                            new DialogHelper.ActionListener() {
                                @Override
                                public void onGoSettings() {
                                    // Only sets a flag here; the settings screen is opened on the
                                    // next onResume.
                                    isGoAppNotificationSettings = true;
                                }

                                @Override
                                public void onDismiss() {
                                }
                            });
                    // Stored weakly, so onDestroy can dismiss the dialog without this card holding
                    // it.
                    weakDialog = new WeakReference<>(mNotificationDialog);
                }, 5 * 1000L);
            }
        } catch (Exception e) {
            AppLog.log("checkSubscribeDialogsShow", "Exception=" + e.toString());
        }
    }

    /** 获取当前小时的小时预报索引 */
    private int getCurrentHourlyEntityIndex(long lastTzshift) {
        // Adds the location's offset in seconds to the current UTC time and reads the hour in GMT,
        // which gives the location's local hour. For example, 22:30 UTC with an offset of 28800
        // gives 06:30, so the index is 6.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setTimeInMillis(System.currentTimeMillis() + lastTzshift * 1000);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The stored values are read only while appStatusDao is null, that is, on the first call. When
     * resetView calls this again, the hourlyCardType it passed in and the current lineType are
     * kept.
     */
    private void init(Context context, AttributeSet attrs) {
        if (appStatusDao == null) {
            appStatusDao = new AppStatusDao();
            hourlyCardType = Integer.parseInt(new AppStatusDao().getStatus("hourly_weather_card_type", "0").getValue());
            if (attrs != null) {
                TypedArray ta = context.obtainStyledAttributes(attrs ,com.alnenor.activity.R.styleable.HourlyCard);
                // Reads the styleable at index 1 and recycles the TypedArray right away, since it
                // is not used after this.
                isOnlyLineType = ta.getBoolean(1, false);
                ta.recycle();
            }

            if (isOnlyLineType) {
                lineType = 0;
            } else {
                lineType = Integer.parseInt(appStatusDao.getStatus("hourly_weather_card_line_type", "1").getValue());
            }
        }

        // Inflates into this card. resetView calls removeAllViews before calling this again, so
        // views are not duplicated.
        LayoutInflater.from(context).inflate(R.layout.hourly_card, this);

        // The host activity decides the setup. The weather and life-index screens show the
        // sunrise/sunset group, and push details forces the one-day range. On any other host
        // tvSunrise stays null, so sunrise updates are skipped.
        if (getContext() instanceof WeatherActivity) {
            dailyCount = 15;
            findViewById(R.id.sunrise_sunset_group).setVisibility(VISIBLE);
            tvSunrise = (TextView) findViewById(R.id.tv_sunrise);
            tvSunset = (TextView) findViewById(R.id.tv_sunset);
        } else if (getContext() instanceof LifeIndexActivity) {
            findViewById(R.id.sunrise_sunset_group).setVisibility(VISIBLE);
            tvSunrise = (TextView) findViewById(R.id.tv_sunrise);
            tvSunset = (TextView) findViewById(R.id.tv_sunset);
        } else if (getContext() instanceof PushDetailsActivity) {
            dailyCount = 1;
            forecastHoursLimit = -1;
        }

        try {
            tvCardTitle = (TextView) findViewById(R.id.hourly_card_title);
            hourly_card_max_temp_tip = (TextView) findViewById(R.id.hourly_card_max_temp_tip);
            hourly_card_min_temp_tip = (TextView) findViewById(R.id.hourly_card_min_temp_tip);
            hourly_card_air_tip = (TextView) findViewById(R.id.hourly_card_air_tip);
            hourly_card_wind_tip = (TextView) findViewById(R.id.hourly_card_wind_tip);
            hourly_list_now_button = findViewById(R.id.hourly_list_now_button);
            maskLayout = findViewById(R.id.mask_layout);
            tvProductPrice = maskLayout.findViewById(R.id.tv_price);
            tvProductDesc = maskLayout.findViewById(R.id.tv_desc);
            hourly_hscroll = (HourlyRecyclerView) findViewById(R.id.hourly_hscroll);
            // Runs after layout, when the list has a width. itemWidth is the width of the whole
            // list, not of one hour cell. setData is then replayed because it returned early while
            // itemWidth was below 1.
            hourly_hscroll.post(() -> {
                itemWidth = hourly_hscroll.getWidth();
                if (lastData != null) {
                    setData(lastData, lastTzshift);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            hourly_hscroll.setLayoutManager(linearLayoutManager);
            hourly_hscroll.setNestedScrollingEnabled(false);
            hourly_weather_pointer = (HourlyWeatherIndicator) findViewById(R.id.hourly_weather_pointer);

            // TYPE_ALL keeps the layout's height. The other types shrink the list in dp and hide
            // the tip they don't use. TYPE_NONE falls through to the last branch, which hides both
            // tips.
            if (hourlyCardType != HourlyCardType.TYPE_ALL) {
                FrameLayout.LayoutParams rvLayoutParams = (FrameLayout.LayoutParams) hourly_hscroll.getLayoutParams();
                if (hourlyCardType == HourlyCardType.TYPE_WIND) {
                    rvLayoutParams.height = (int) DensityUtil.dpToPx(context, 191.67f);
                    hourly_card_air_tip.setVisibility(View.GONE);
                } else if (hourlyCardType == HourlyCardType.TYPE_AIR) {
                    rvLayoutParams.height = (int) DensityUtil.dpToPx(context, 187.67f);
                    hourly_card_wind_tip.setVisibility(View.GONE);

                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) hourly_card_air_tip.getLayoutParams();
                    // Only the air-only layout raises the air tip, by a 45dp bottom margin.
                    params1.setMargins(0, 0, 0, (int) DensityUtil.dpToPx(context, 45));
                    hourly_card_air_tip.setLayoutParams(params1);
                } else {
                    hourly_card_air_tip.setVisibility(View.GONE);
                    hourly_card_wind_tip.setVisibility(View.GONE);
                    rvLayoutParams.height = (int) DensityUtil.dpToPx(context, 160.67f);
                }
                hourly_hscroll.setLayoutParams(rvLayoutParams);
            }
            line_type_but = (CTextView) findViewById(R.id.line_type_but);
            if (isOnlyLineType) {
                line_type_but.setVisibility(GONE);
            }
            // Made visible by default here. The lineType branch near the end of init hides them
            // again for the point layout.
            hourly_card_max_temp_tip.setVisibility(View.VISIBLE);
            hourly_card_min_temp_tip.setVisibility(View.VISIBLE);
            line_type_but.setTextColor(context.getColor(R.color.text33));
            line_type_but.setIcon(R.drawable.line_type_but_icon, 2);
            line_type_but.setBackgroundResource(R.drawable.line_type_but_bg);
            hours_15d = (TextView) findViewById(R.id.hours_15d);
            hours_1d = (TextView) findViewById(R.id.hours_1d);
            tvDatePointer = (TextView) findViewById(R.id.tv_date_pointer);
            // The title and which toggle is highlighted follow dailyCount, which push details sets
            // to 1.
            if (dailyCount == 1) {
                tvCardTitle.setText(R.string.one_day_forecast);
                hours_1d.setTextColor(context.getColor(R.color.weekly_card_type));
                hours_15d.setTextColor(context.getColor(R.color.textAA));
            } else {
                tvCardTitle.setText(R.string.hourly_forcast);
                hours_15d.setTextColor(context.getColor(R.color.weekly_card_type));
                hours_1d.setTextColor(context.getColor(R.color.textAA));
            }
            hourly_hscroll.setOnScrollClickListener(new HourlyRecyclerView.PositionChangeListener() {
                @Override
                public void onScrollStarted(int scrollX) {
                }

                @Override
                public void onScrolled(int scrollX, boolean isDragScroll) {
                    try {
                        // Repeated callbacks at the same offset are skipped. Empty hours means
                        // setData has not yet processed any data.
                        if (lastScrollX != scrollX && !dataProcessor.getHours().isEmpty()) {
                            if (hourlyAdapter != null) {
                                // The position maps scrollX linearly from the scrollable range
                                // (timeCount × inner item width − list width) onto timeCount
                                // hours. For example, 48 hours, a 60px item and a 360px list give
                                // a range of 2520, and scrollX 1260 gives hour 24. At the far end
                                // the result equals timeCount, which is then clamped to the last
                                // index.
                                float adapterItemWidth = hourlyAdapter.getInnerItemWidth();
                                // 换算出已经滑动所处的小时数
                                int position = (int) Math.floor(scrollX / (timeCount * adapterItemWidth - itemWidth) * timeCount);
                                // 超出范围时取边界值
                                if (position >= dataProcessor.getHours().size()) {
                                    position = dataProcessor.getHours().size() - 1;
                                } else if (position < 0) {
                                    position = 0;
                                }

                                // In the line layout the pointer follows the scroll, and each
                                // visible row highlights the same hour. The cast expects every
                                // item view in this mode to be an HourlyWeatherLineView.
                                if (lineType == HourlyCardType.TYPE_ALL) {
                                    hourly_weather_pointer.setRvScrollX(scrollX);
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) hourly_hscroll.getLayoutManager();
                                    if (layoutManager != null) {
                                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                                        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                                            HourlyWeatherLineView holder = (HourlyWeatherLineView) layoutManager.findViewByPosition(i);
                                            if (holder != null) {
                                                holder.setGlobalHighlightIndex(position);
                                            }
                                        }
                                    }
                                }
                                // The back-to-now button shows only after scrolling past the
                                // current hour. At or before it, the button is hidden.
                                if (position > nowTimePosition) {
                                    hourly_list_now_button.setVisibility(View.VISIBLE);
                                } else {
                                    hourly_list_now_button.setVisibility(View.GONE);
                                }

                                // The mask starts pushed right by its full width and slides left
                                // by however far scrollX is past maskStartScrollX, clamped to
                                // between 0 and the width. For example, a width of 200, a start of
                                // 1000 and scrollX 1150 give a translation of 50.
                                if (maskLayout.getVisibility() == View.VISIBLE) {
                                    float maskWidth = maskLayout.getWidth();
                                    float translationX;
                                    if (scrollX > maskStartScrollX) {
                                        translationX = maskWidth - (scrollX - maskStartScrollX);
                                    } else {
                                        translationX = maskWidth;
                                    }

                                    if (translationX > maskWidth) {//显示完全
                                        translationX = maskWidth;
                                    } else if (translationX < 0) {//显示0
                                        translationX = 0;
                                    }

                                    // Fires each time the translation crosses from above half the
                                    // width to at or below it. With a width of 200, moving from
                                    // 110 to 90 tracks an event, while moving from 90 to 80 does
                                    // not.
                                    float initMaskTranslationX = maskWidth / 2f;
                                    if (maskLayout.getTranslationX() > initMaskTranslationX && translationX <= initMaskTranslationX) {
                                        addPayBtnExposureEvent();
                                    }
                                    maskLayout.setTranslationX(translationX);
                                }

                                // The date label appears only in the point layout with the 15-day
                                // range, once the hour reaches the next day, and shows that hour's
                                // month and day.
                                if (lineType == HourlyCardType.TYPE_WIND && position >= otherDayPosition && dailyCount > 1) {
                                    HourlyWeather hourlyWeather = dataProcessor.getHours().get(position);
                                    String timeStr = hourlyWeather.getTime().split("/+")[0].replace("T", " ");
                                    Date date = sourceDateFormat.parse(timeStr);
                                    if (date != null) {
                                        tvDatePointer.setText(targetDateFormat.format(date));
                                        tvDatePointer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tvDatePointer.setVisibility(View.GONE);
                                }

                                if (tvSunrise != null && !dataProcessor.getAstroList().isEmpty()) {
                                    // The astro list holds one entry per day, and the second day
                                    // starts at otherDayPosition. With history, position 30 reads
                                    // entry 1.
                                    Astro astro = dataProcessor.getAstroList().get((position + 24 - otherDayPosition) / 24);
                                    tvSunrise.setText(astro.getSunrise().getText());
                                    tvSunset.setText(astro.getSunset().getText());
                                }

                                // Only user drags trigger the rain check; programmatic scrolls do
                                // not.
                                if (isDragScroll) {
                                    checkSubscribeDialogsShow();
                                }
                            }
                        }
                        // Updated even when there are no hours, so the next callback compares
                        // against the latest offset.
                        lastScrollX = scrollX;
                        if (!isUploadDragEvent && isDragScroll) {
                            isUploadDragEvent = true;
                            EventTracker.track("NewHourlyCard_Drag");
                            AppLog.log("HourlyCardEvent", "NewHourlyCard_Drag");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            hourly_list_now_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackViewClick(v);
                    // Scrolls back to the hour last stored as now by setData.
                    initScroll(nowTimePosition);

                    EventTracker.track("BacktoNowButton_Click", "ui_type", "Old");
                }
            });

            /**
             * 1天预报
             */
            hours_1d.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackViewClick(v);
                    // Tapping the already-active 1-day toggle does nothing. The 15-day toggle
                    // below follows the same rule.
                    if (dailyCount == 15) {
                        turnTimeShow(context, 1, hours_1d, hours_15d, "1");
                    }
                }
            });
            /**
             * 15天预报
             */
            hours_15d.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackViewClick(v);
                    if (dailyCount == 1) {
                        turnTimeShow(context, 15, hours_15d, hours_1d, "15");
                    }
                }
            });
            // This single button flips between the two ranges, whichever one is current.
            findViewById(R.id.hours_trans_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackViewClick(v);
                    if (dailyCount == 1) {
                        turnTimeShow(context, 15, hours_15d, hours_1d, "15");
                    } else {
                        turnTimeShow(context, 1, hours_1d, hours_15d, "1");
                    }
                }
            });

            line_type_but.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackViewClick(v);
                    // Switching modes changes which tips are visible and the list's left margin
                    // (14.5dp for points, 38dp for the line layout). The mode is stored on a
                    // background thread, and the list is then rebuilt below.
                    if (lineType == 0) {
                        lineType = 1;
                        hourly_list_now_button.setVisibility(View.GONE);
                        hourly_weather_pointer.setVisibility(View.GONE);
                        hourly_card_max_temp_tip.setVisibility(View.GONE);
                        hourly_card_min_temp_tip.setVisibility(View.GONE);
                        hourly_card_wind_tip.setVisibility(View.GONE);
                        hourly_card_air_tip.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) hourly_hscroll.getLayoutParams();
                        layoutParams.leftMargin = (int) DensityUtil.dpToPx(context, 14.5f);
                        hourly_hscroll.setLayoutParams(layoutParams);

                        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) hourly_list_now_button.getLayoutParams();
                        layoutParams1.leftMargin = (int) DensityUtil.dpToPx(context, 14.5f);
                        hourly_list_now_button.setLayoutParams(layoutParams1);

                        line_type_but.setText(R.string.curve);
                        // saveCurveLineType stores "1", which is the lineType just set.
                        BackgroundTaskExecutor.INSTANCE.execute(() -> saveCurveLineType());
                        EventTracker.track("SwitchtoNewHourlyCard_Click");
                    } else {
                        lineType = 0;
                        hourly_list_now_button.setVisibility(View.GONE);
                        line_type_but.setText(R.string.scatter);
                        hourly_weather_pointer.setVisibility(View.VISIBLE);
                        hourly_card_max_temp_tip.setVisibility(View.VISIBLE);
                        hourly_card_min_temp_tip.setVisibility(View.VISIBLE);
                        hourly_card_wind_tip.setVisibility(hourlyCardType == HourlyCardType.TYPE_ALL || hourlyCardType == HourlyCardType.TYPE_WIND ? View.VISIBLE : View.GONE);
                        hourly_card_air_tip.setVisibility(hourlyCardType == HourlyCardType.TYPE_ALL || hourlyCardType == HourlyCardType.TYPE_AIR ? View.VISIBLE : View.GONE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) hourly_hscroll.getLayoutParams();
                        layoutParams.leftMargin = (int) DensityUtil.dpToPx(context, 38f);
                        hourly_hscroll.setLayoutParams(layoutParams);
                        tvDatePointer.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) hourly_list_now_button.getLayoutParams();
                        layoutParams1.leftMargin = (int) DensityUtil.dpToPx(context, 38f);
                        hourly_list_now_button.setLayoutParams(layoutParams1);
                        BackgroundTaskExecutor.INSTANCE.execute(() -> {
                            saveScatterLineType();
                        });
                        EventTracker.track("SwitchtoOldHourlyCard_Click");
                    }
                    try {
                        // Rebuild sequence. init makes the next setData scroll, isReset makes that
                        // scroll go to position 0, clearing the adapter forces a new one with the
                        // new lineType, and the offset is zeroed before re-parsing the stored
                        // JSON. isReset is cleared after the try, so it is also cleared when
                        // parsing throws.
                        setInit(true);
                        isReset = true;
                        JSONObject localJson = ForecastDataRepo.Companion.getInstance().getForecastJson();
                        hourlyAdapter = null;
                        hourly_hscroll.setXScrollOffset(0);
                        setData(ForecastParser.parseHourly(localJson), TimeZoneParser.parseTzShift(localJson));
                        // The one-day range uses scroll mode -1; otherwise the scroll mode is the
                        // line type.
                        if (dailyCount == 1) {
                            hourly_hscroll.getForecastHScrollListener().setScrollMode(-1);
                        } else {
                            hourly_hscroll.getForecastHScrollListener().setScrollMode(lineType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isReset = false;
                }

                private void saveCurveLineType() {
                    appStatusDao.save("hourly_weather_card_line_type", "1");

                }

                private void saveScatterLineType() {
                    appStatusDao.save("hourly_weather_card_line_type", "0");
                }
            });

            // Applies the stored lineType's layout on first build, matching the click handler's
            // branches but without reloading data.
            if (lineType == 0) {
                hourly_weather_pointer.setVisibility(View.VISIBLE);
                hourly_card_max_temp_tip.setVisibility(View.VISIBLE);
                hourly_card_min_temp_tip.setVisibility(View.VISIBLE);
                hourly_card_wind_tip.setVisibility(hourlyCardType == HourlyCardType.TYPE_ALL || hourlyCardType == HourlyCardType.TYPE_WIND ? View.VISIBLE : View.GONE);
                hourly_card_air_tip.setVisibility(hourlyCardType == HourlyCardType.TYPE_ALL || hourlyCardType == HourlyCardType.TYPE_AIR ? View.VISIBLE : View.GONE);
                line_type_but.setText(R.string.scatter);
                EventTracker.track("HourlyCard_Launch", "type", "Line");
            } else {
                line_type_but.setText(R.string.curve);
                hourly_card_max_temp_tip.setVisibility(View.GONE);
                hourly_card_min_temp_tip.setVisibility(View.GONE);
                hourly_card_wind_tip.setVisibility(View.GONE);
                hourly_card_air_tip.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) hourly_hscroll.getLayoutParams();
                layoutParams.leftMargin = (int) DensityUtil.dpToPx(context, 14.5f);
                hourly_hscroll.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) hourly_list_now_button.getLayoutParams();
                layoutParams1.leftMargin = (int) DensityUtil.dpToPx(context, 14.5f);
                hourly_list_now_button.setLayoutParams(layoutParams1);

                EventTracker.track("HourlyCard_Launch", "type", "Point");
            }

            // Products are loaded through onUserChange only when the mask is visible, which needs
            // a non-negative limit and a non-SVIP user.
            initMaskLayout();
            if (maskLayout.getVisibility() == VISIBLE) {
                onUserChange();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        cardLaunchName = "HourlyCard";

        // When history is shown, the list starts at midnight and now sits at the current hour's
        // index. Otherwise the list starts at now. setData derives nowTimePosition and
        // otherDayPosition from this.
        isShowHistory = WeatherViewModel.Companion.isHistoryEnabled();
    }

    /**
     * With no limit, or for an SVIP user, the mask is hidden and -1 removes the scroll cap.
     * Otherwise the unlock button is bound only once, and a cap already computed by
     * setMaskViewWidth is applied again.
     */
    private void initMaskLayout() {
        if (forecastHoursLimit < 0 || UserManager.getInstance().isSvip()) {
            maskLayout.setVisibility(GONE);
            hourly_hscroll.setMaxScrollX(-1);
            return;
        }
        maskLayout.setVisibility(VISIBLE);
        if (btnUnlock == null) {
            btnUnlock = maskLayout.findViewById(R.id.btn_unlock);
            // A user who is not logged in goes to the weather screen's own login flow or to
            // LoginActivity. A logged-in user with a loaded product gets the pay popup, and
            // otherwise the comparison page. The popup is created first, so onUserChange can show
            // it once login completes.
            btnUnlock.setOnClickListener(v -> {
                ClickTracker.trackViewClick(v);
                EventTracker.track("mask_hourlycard_lock_click", "type", lineType == 0 ? "hourlycard_curve" : "hourlycard_scatter");
                initPayPopWindow();
                if (!UserManager.getInstance().isLogin()) {
                    if (getContext() instanceof WeatherActivity) {
                        ((WeatherActivity) getContext()).requestPhoenTokenButDialog();
                    } else {
                        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                } else if (svipProduct != null) {
                    showPayWindow();
                } else {
                    getContext().startActivity(new Intent(getContext(), SVIPComparisonActivity.class));
                }
            });
        }
        if (maxScrollX > 0) {
            hourly_hscroll.setMaxScrollX((int) maxScrollX);
        }
    }

    //初始化支付及支付弹窗
    private void initPayPopWindow() {
        // Casts the context to Activity, so the card must be hosted by an Activity. The popup is
        // created once, and dismissing it clears the field so the next unlock creates a fresh one.
        PayManager.getInstance().init((Activity) getContext());
        if (payPopWindow == null) {
            payPopWindow = new PayPopup(getContext(), "svip");
            payPopWindow.setOnDismissListener(() -> {
                isToPay = false;
                payPopWindow = null;
            });
        }
    }

    /**
     * Target pixel offset computed by initScroll.
     */
    private int inithourlyWeatherScroll;
    /**
     * Largest scroll offset, set by setData as hours × inner item width − list width.
     */
    private int canScrollX;
    private int lastScrollX;
    /**
     * init makes the next setData run initScroll once. isReset, which is set only during rebuilds,
     * makes that scroll go to position 0.
     */
    private boolean isReset, init = true;//复位，初始化
    private int nowTimePosition;
    /**
     * Index where the next day starts: 24 with history, or 24 minus the current hour without it.
     * For example, at 10:00 without history it is 14.
     */
    private int otherDayPosition;
    /**
     * Number of processed hours, taken from the processor's list in setData.
     */
    private int timeCount;

    /**
     * Inverts the onScrolled mapping. In the line layout the offset is position × range /
     * timeCount, with positions 0 and 1 giving 0; for example, 24 × 2520 / 48 is 1260. Otherwise
     * it is position × item width, so 10 × 60 gives 600. A zero target jumps to the start. An
     * offset equal to the current one in the line layout only refreshes the pointer. Smooth
     * scrolling happens only when the target is below canScrollX.
     */
    private void initScroll(int position) {
        try {
            if (lineType == HourlyCardType.TYPE_ALL) {
                if (position < 2) {
                    inithourlyWeatherScroll = 0;
                } else {
                    inithourlyWeatherScroll = (int) Math.ceil(position * (timeCount * hourlyAdapter.getInnerItemWidth() - itemWidth) / timeCount);
                }
            } else {
                inithourlyWeatherScroll = (int) Math.ceil(position * hourlyAdapter.getInnerItemWidth());
            }

            if (inithourlyWeatherScroll > 0) {
                if (lineType == HourlyCardType.TYPE_ALL && inithourlyWeatherScroll == hourly_hscroll.getXScrollOffset()) {
                    hourly_weather_pointer.setRvScrollX(inithourlyWeatherScroll);
                } else if (inithourlyWeatherScroll < canScrollX) {
                    setInitHourlyWeatherScroll();
                }
            } else {
                hourly_hscroll.postScrollTo(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off the scroll listener's auto-scroll before the smooth scroll.
     */
    private void setInitHourlyWeatherScroll() {
        if (hourly_hscroll.getForecastHScrollListener() != null) {
            hourly_hscroll.getForecastHScrollListener().setAutoScroll(false);
        }
        hourly_hscroll.postSmoothScrollToX(inithourlyWeatherScroll);
    }

    /**
     * isToPay is set first so that onResume drops the popup reference when the user comes back.
     * The popup's page source follows the current line mode.
     */
    private void showPayWindow() {
        isToPay = true;
        if (payPopWindow != null) {
            payPopWindow.setPageSource(lineType == 0 ? "mask_hourlycard_curve" : "mask_hourlycard_scatter");
            payPopWindow.show(btnUnlock, UserManager.getInstance().getUserId(), svipProduct, svipProduct.getProductId(), "native", new PayCallback() {

                @Override
                public void onPaySuccess(PayResultInfo payResultInfo) {
                    paySuccess(payResultInfo);
                }

                @Override
                public void onPayFinished(PayResultInfo payResultInfo) {
                    // The pay result is reported on the UI thread, whether or not the payment
                    // succeeded.
                    BackgroundTaskExecutor.INSTANCE.executeOnUi(() -> PayResultReporter.INSTANCE.report(payResultInfo));
                }
            });
        }
    }

    /**
     * The parameter becomes dailyCount, the chosen toggle is highlighted and the other greyed, and
     * the label string is stored under "hourly_weather_card_daily". The list is then rebuilt the
     * same way as after a line-mode switch.
     */
    private void turnTimeShow(Context context, int i, TextView hours_current, TextView hours_other, String today_hour_last) {
        dailyCount = i;
        hours_current.setTextColor(context.getColor(R.color.weekly_card_type));
        hours_other.setTextColor(context.getColor(R.color.textAA));
        appStatusDao.save("hourly_weather_card_daily", today_hour_last);

        try {
            setInit(true);
            isReset = true;
            JSONObject localJson = ForecastDataRepo.Companion.getInstance().getForecastJson();
            hourlyAdapter = null;
            hourly_hscroll.setXScrollOffset(0);
            setData(ForecastParser.parseHourly(localJson), TimeZoneParser.parseTzShift(localJson));
            // The one-day range uses scroll mode -1 and hides the date label. The 15-day range
            // scrolls by lineType.
            if (dailyCount == 1) {
                tvCardTitle.setText(R.string.one_day_forecast);
                hourly_hscroll.getForecastHScrollListener().setScrollMode(-1);
                tvDatePointer.setVisibility(GONE);
            } else {
                tvCardTitle.setText(R.string.hourly_forcast);
                hourly_hscroll.getForecastHScrollListener().setScrollMode(lineType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isReset = false;
    }

    /**
     * Width of the whole list in pixels. It stays 0 until measured, and setData does nothing until
     * it is at least 1.
     */
    private int itemWidth;
    private HourlyWeatherAdapter hourlyAdapter;
    private final Handler handler = new Handler();
    /**
     * A single instance reused across setData calls. Each process call replaces its hours,
     * temperatures and astro list, and the adapter and pointer read from it.
     */
    private final WeatherTypeComparer dataProcessor = new WeatherTypeComparer();
    private TextView tvDatePointer;
    /**
     * Parses the time strings after their offset has been removed and "T" replaced.
     * targetDateFormat renders the month-day label.
     */
    private final SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final SimpleDateFormat targetDateFormat = new SimpleDateFormat("MM-dd");

    /**
     * Counts as exposed when the card has a height, its top is on screen below 0, and scrollY has
     * reached its bottom edge. For example, a top of 800 and a height of 400 need scrollY of 1200
     * or more. The global exposure switch must also be on.
     */
    @Override
    public boolean isCardExposure(int[] locations, int scrollY, int itemHeight) {
        if (getHeight() > 0 && locations[1] > 0 && scrollY >= (locations[1] + getHeight()) && WeatherViewModel.Companion.isExposureEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCardExposure() {
        super.onCardExposure();
        // Each exposure tries the comment dialog; its own guards keep it from being scheduled
        // twice.
        showCommentDialog();
        AppLog.log("HourlyCard1", "onCardExposure");
    }

    private boolean isShowHistory = true;

    /**
     * Cancels every pending post on this handler, including the rain dialog and the comment
     * dialog. The static pending flag is released only if this instance's comment post had not yet
     * run, so another card can try again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        if (commentDialogScheduled) {
            commentDialogScheduled = false;
            isPendingPopupCommentDialog = false;
        }
    }

    /**
     * Posting delays the scroll until the list has been laid out.
     */
    public void setScrollToPosition(int selectUnLockItemPosition) {
        hourly_hscroll.post(new Runnable() {
            @Override
            public void run() {
                hourly_hscroll.smoothScrollToPosition(selectUnLockItemPosition);
            }
        });
    }

    /**
     * Returning without a login, or from a pay flow, drops the popup reference so the next unlock
     * creates a new one.
     */
    public void onResume() {
        if (!UserManager.getInstance().isLogin() || isToPay) {
            isToPay = false;
            payPopWindow = null;
        }
        if (isGoAppNotificationSettings) {
            isGoAppNotificationSettings = false;
            //跳转到APP通知管理
            SubscribeWeatherNotifySettingsActivity.Companion.start(getContext());
        }
    }

    /**
     * For non-SVIP users, products for catalog 1010 are loaded and only "svip" ones are
     * considered. For example, pay-type-6 products at 30 and 25 plus a pay-type-1 product at 10
     * make the 25 product the main one and the 10 product the backup. A failed load hides the
     * price text.
     */
    public void onUserChange() {
        if (!UserManager.getInstance().isSvip()) {
            ProductRepository.getInstance().loadProducts(getContext(), 1010, new ProductRepository.ProductCallback() {
                @Override
                public void onFail() {
                    svipProduct = null;
                    tvProductPrice.setVisibility(GONE);
                    tvProductDesc.setVisibility(GONE);
                }

                @Override
                public void onSuccess(List<Product> products) {
                    Product annualCandidate = null;
                    Product cheapestCandidate = null;
                    for (Product product : products) {
                        if (!TextUtils.equals("svip", product.getCategory())) {
                            continue;
                        }
                        if (product.getPayType() == 6) {
                            if (annualCandidate == null || product.getPrice() < annualCandidate.getPrice()) {
                                annualCandidate = product;
                            }
                        } else if (cheapestCandidate == null || product.getPrice() < cheapestCandidate.getPrice()) {
                            cheapestCandidate = product;
                        }
                    }
                    svipProduct = annualCandidate;
                    backupProduct = cheapestCandidate;
                    if (svipProduct != null) {
                        tvProductPrice.setVisibility(VISIBLE);
                        tvProductDesc.setVisibility(VISIBLE);
                        tvProductPrice.setText(svipProduct.getPriceText());
                        tvProductDesc.setText(svipProduct.getDescription());
                    } else {
                        tvProductPrice.setVisibility(GONE);
                        tvProductDesc.setVisibility(GONE);
                    }
                    // A popup created before login is shown as soon as products arrive for a
                    // logged-in user. Otherwise the reference is dropped.
                    if (payPopWindow != null && UserManager.getInstance().isLogin()) {
                        showPayWindow();
                    } else {
                        payPopWindow = null;
                    }
                }
            });
        } else {
            // If the user is already SVIP, a pending popup is discarded and a toast says so.
            svipProduct = null;
            if (payPopWindow != null) {
                payPopWindow = null;
                ToastHelper.INSTANCE.show(getContext() , R.string.you_already_svip);
            }
        }
        // Runs again in either branch, so the mask and scroll cap go away once the user is SVIP.
        initMaskLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A second chance to measure the list when the earlier post ran before the list had a
        // width. It then replays the stored data.
        if (itemWidth < 1 && hourly_hscroll.getWidth() > 0) {
            itemWidth = hourly_hscroll.getWidth();
            if (lastData != null) {
                setData(lastData, lastTzshift);
            }
        }
    }

    /**
     * Rebuilds the whole card for a new card type. init skips the stored reads because
     * appStatusDao already exists, so the type passed in here is kept. The data is then reloaded
     * from the given JSON with the scroll reset to position 0.
     */
    public void resetView(int hourlyCardType, JSONObject localJson) {
        this.hourlyCardType = hourlyCardType;

        removeAllViews();
        init(getContext(), null);
        try {
            setInit(true);
            isReset = true;
            hourlyAdapter = null;
            setData(ForecastParser.parseHourly(localJson), TimeZoneParser.parseTzShift(localJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isReset = false;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    private long lastTzshift;

    public void setData(HourlyForecast hourly, long tzshift) {
        try {
            lastData = hourly;
            lastTzshift = tzshift;

            // lastData and lastTzshift are stored before this check, so a deferred call can be
            // replayed once itemWidth is known.
            if (hourly == null || itemWidth < 1) {
                return;
            }

            int currentHourlyEntityIndex = getCurrentHourlyEntityIndex(tzshift);
            // Processing uses the location's current hour and the history setting, then timeCount
            // follows the resulting list length.
            dataProcessor.process(getContext(), dailyCount, hourly, currentHourlyEntityIndex, isShowHistory);
            timeCount = dataProcessor.getHours().size();

            int minTemp = dataProcessor.getMinTemp();
            int maxTemp = dataProcessor.getMaxTemp();
            hourly_card_max_temp_tip.setText(maxTemp + "°");
            hourly_card_min_temp_tip.setText(minTemp + "°");
            List<HourlyTemperature> temperatures = hourly.getTemperatures();
            if (temperatures != null && hourly.getTemperatures().size() > 0) {
                // A new adapter is built only after a reset has cleared the old one. Otherwise the
                // existing adapter just gets the refreshed processor. The mask width is
                // recalculated only for a positive hour limit.
                if (hourlyAdapter == null) {
                    hourlyAdapter = new HourlyWeatherAdapter(dailyCount, dataProcessor, lineType, hourlyCardType, itemWidth);
                    hourly_hscroll.setAdapter(hourlyAdapter);
                    if (forecastHoursLimit > 0) {
                        setMaskViewWidth();
                    }
                    // The first day's sunrise and sunset are shown when the adapter is created;
                    // after that the scroll listener updates them.
                    if (tvSunrise != null) {
                        //显示首个日出日落
                        tvSunrise.setText(dataProcessor.getAstroList().get(0).getSunrise().getText());
                        tvSunset.setText(dataProcessor.getAstroList().get(0).getSunset().getText());
                    }
                } else {
                    hourlyAdapter.setDataProcessor(dataProcessor);
                }
                // For example, 48 hours of 60px in a 360px list allow scrolling up to 2520.
                canScrollX = (int) (timeCount * hourlyAdapter.getInnerItemWidth() - itemWidth);
            }
            hourly_weather_pointer.update(hourlyAdapter.getInnerItemWidth(), hourly_hscroll.getXScrollOffset(), dataProcessor);

            // Consumed on the first rendered call after setInit(true). A reset scrolls to 0, and a
            // normal load with history scrolls to the current hour.
            if (init) {
                initScroll(!isReset && isShowHistory ? currentHourlyEntityIndex : 0);
            }
            init = false;

            //实况位置
            nowTimePosition = isShowHistory ? currentHourlyEntityIndex : 0;
            // The "now" position comes first and the next-day index is derived from it. For
            // example, at 10:00 the values are 10 and 24 with history, and 0 and 14 without it.
            otherDayPosition = !isShowHistory ? 24 - currentHourlyEntityIndex : 24;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CommentDialog.shouldShow runs on a background thread. The five-second post then runs on the
     * handler, which uses the looper of the thread that built this view. The static flag stops any
     * other card from scheduling while one dialog is pending.
     */
    public void showCommentDialog() {
        if (CommentConfig.isDisabled || !isVisibledInWindow || isPendingPopupCommentDialog) {
            return;
        }

        BackgroundTaskExecutor.INSTANCE.execute(() -> {
            if (!CommentDialog.Companion.shouldShow(0)) {
                return;
            }
            isPendingPopupCommentDialog = true;
            commentDialogScheduled = true;
            handler.postDelayed(() -> {
                // Cleared as soon as the post runs, so a later detach leaves the static flag set.
                // The dialog is created once and reused.
                commentDialogScheduled = false;
                if (CommentConfig.isDisabled) {
                    return;
                }

                if (commentDialog == null) {
                    commentDialog = new CommentDialog(getContext(), 0);
                }

                if (!commentDialog.isShowing()) {
                    commentDialog.show();
                }
            }, 5 * 1000L);
        });
    }

    /**
     * Runs on the UI thread. PayCompleteHandler runs only when the host is a BaseActivity. When
     * there is a different backup product, it becomes the offer and the price text is hidden. The
     * product cache is then refreshed.
     */
    private void paySuccess(PayResultInfo payResultInfo) {
        BackgroundTaskExecutor.INSTANCE.executeOnUi(new Runnable() {
            @Override
            public void run() {
                payPopWindow = null;
                if (getContext() instanceof BaseActivity) {
                    PayCompleteHandler handler = new PayCompleteHandler((PayHost) getContext());
                    handler.handle();
                }
                if (backupProduct != null && backupProduct != svipProduct) {
                    svipProduct = backupProduct;
                    tvProductPrice.setVisibility(GONE);
                    tvProductDesc.setVisibility(GONE);
                }
                ProductRepository.getInstance().refresh(AppInitializer.getAppContext());
                ToastHelper.INSTANCE.show(AppInitializer.getAppContext(), R.string.recharge_success);
            }
        });
    }

    /**
     * Posted so that the list width is available. In the line layout the mask covers the share of
     * hours past the limit: 48 hours, now at 10 and a limit of 24 leave 14, so 14/48 of a 360px
     * list is 105px. The point layout uses a fixed 180dp.
     */
    private void setMaskViewWidth() {
        hourly_hscroll.post(new Runnable() {
            @Override
            public void run() {
                float maskLayoutWidth;
                if (lineType == HourlyCardType.TYPE_ALL) {
                    int show = timeCount - getCurrentHourlyEntityIndex(lastTzshift) - forecastHoursLimit;
                    maskLayoutWidth = (float) show / timeCount * hourly_hscroll.getWidth();
                } else {
                    maskLayoutWidth = DensityUtil.dpToPxForScreen(180.0f);
                }
                ViewGroup.LayoutParams layoutParams = maskLayout.getLayoutParams();
                layoutParams.width = (int) maskLayoutWidth;
                maskLayout.setLayoutParams(layoutParams);
                maskLayout.setTranslationX(maskLayoutWidth); //初始化位移

                // The last unlocked hour's edge is now plus the limit. The line layout nudges it
                // by 0.05, and the point layout adds one full item.
                float limitPosition = getCurrentHourlyEntityIndex(lastTzshift) + forecastHoursLimit;//显示limit个时，最后一个从1开始算
                if (lineType == HourlyCardType.TYPE_ALL) {
                    limitPosition += 0.05f;//收窄蒙层首页露出位置
                } else {
                    limitPosition++;
                }
                //实际位移
                float maxScrollX1 = limitPosition * hourlyAdapter.getInnerItemWidth() - hourly_hscroll.getWidth();
                maskStartScrollX = maxScrollX1;
                maxScrollX = maxScrollX1 + maskLayoutWidth;//需要滑动到的点
                if (!UserManager.getInstance().isSvip()) {
                    hourly_hscroll.setMaxScrollX((int) maxScrollX);
                }
            }
        });
    }

    @Override
    public String getCardLabel() {
        return "card_hourly";
    }

    public int getLineType() {
        return lineType;
    }

    /**
     * Every resource lookup from this card goes through DensityUtil's localized resources.
     */
    @Override
    public Resources getResources() {
        return DensityUtil.getLocalizedResources(getContext(), super.getResources());
    }

    @Override
    public View getScrollableView() {
        return this;
    }

    public TextView getCardTitleView() {
        return tvCardTitle;
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public HourlyForecast getLastData() {
        return lastData;
    }

    public HourlyRecyclerView getHourly_hscroll() {
        return hourly_hscroll;
    }

    @Tracked
    @Override
    public String getUid() {
        return "C05";
    }
    /**
     * Dismisses the rain notification dialog if it is still referenced. The comment dialog is not
     * touched here.
     */
    public void onDestroy() {
        DialogHelper.dismissDialog(weakDialog);
    }

    /**
     * An annotation type used only as a holder for int constants. Its values are shared by
     * hourlyCardType, and lineType is also compared against them.
     */
    public @interface HourlyCardType {
        int TYPE_ALL = 0;
        int TYPE_WIND = 1;
        int TYPE_AIR = 2;
        int TYPE_NONE = 3;
    }
}
