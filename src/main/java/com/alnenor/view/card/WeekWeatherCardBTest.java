/*
 * Shows a horizontally scrolling daily forecast card made of a RecyclerView of day columns, an
 * optional temperature curve and a pointer view that follows the scroll. init reads the stored
 * layout type and line style and inflates one of two layouts; only types 0 and 1 include the
 * curve. It also wires the two line-style buttons, which update the adapter, the curve margin and
 * the stored style. Forecast data comes through setData, but the column width is only known in
 * onLayout, where it is set to a fifth of the card width. Data that arrives before the first
 * layout is therefore kept in lastData and replayed on each layout. resetView rebuilds the whole
 * view tree for a new type.
 */
package com.alnenor.view.card;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.adapter.WeeklyCardAdapterBTest;
import com.alnenor.bean.DailyForecast;
import com.alnenor.bean.DailyTemperature;
import com.alnenor.huawei.R;
import com.alnenor.util.AqiColorUtil;
import com.alnenor.util.BackgroundTaskExecutor;
import com.alnenor.util.DateTimeUtil;
import com.alnenor.util.DensityUtil;
import com.alnenor.util.EventTracker;
import com.alnenor.util.ForecastParser;
import com.alnenor.utils.AppLog;
import com.alnenor.view.CHorizontalScrollView;
import com.alnenor.view.CWeekTemperatureView;

import org.json.JSONException;
import org.json.JSONObject;

import annotation.Tracked;
import dao.AppStatusDao;
import tracking.ClickTracker;

/**
 * 一周天气
 */
public class WeekWeatherCardBTest extends BaseCard implements WeatherCardContract {
    /**
     * Layout variant; -1 means init reads it from AppStatusDao, while any other value, as set by
     * resetView, is kept.
     */
    private int type = -1;
    private CHorizontalScrollView weekly_hscroll;
    private RecyclerView weekly_recyclerview;
    private View daily_pointer;
    private ImageView line_type1_bt;
    private ImageView line_type2_bt;
    private AppStatusDao appStatusDao;
    /**
     * Line style, 0 or 1, switched by the two buttons and saved under
     * daily_weather_card_line_type.
     */
    private int line_type = -1;
    /**
     * Width of one day column, a fifth of the card width; -1 until the first layout.
     */
    private int itemWidth = -1;
    private CWeekTemperatureView cWeekTemperatureView;
    /**
     * Most recent forecast, replayed by onLayout once column sizes are known.
     */
    private DailyForecast lastData;
    private WeeklyCardAdapterBTest weeklyAdapter;
    private CardEventListener onEventListener;
    /**
     * Number of columns, equal to the stored forecast_days plus one.
     */
    private int forecastDays;

    public WeekWeatherCardBTest(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WeekWeatherCardBTest(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        appStatusDao = new AppStatusDao();
        // Field initializers run after BaseCard's constructor returns, so type is -1 on first
        // construction; resetView assigns it before calling init again, which skips this read.
        if (type == -1) {
            type =
                    Integer.parseInt(appStatusDao.getStatus("daily_weather_card_type", "0").getValue());
        }
        if (line_type == -1) {
            line_type = Integer.parseInt(appStatusDao.getStatus("daily_weather_card_line_type", "0").getValue());
        }
        // Types 0 and 1 inflate the layout with the curve view; every other type uses the second
        // layout and leaves cWeekTemperatureView null, which later code checks.
        if (type == 0 || type == 1) {
            LayoutInflater.from(context).inflate(R.layout.week_weather_card_btest, this);
            cWeekTemperatureView = (CWeekTemperatureView) findViewById(R.id.week_temp_line);
        } else {
            LayoutInflater.from(context).inflate(R.layout.week_weather_card2_btest, this);
            cWeekTemperatureView = null;
        }
        weekly_recyclerview = findViewById(R.id.weekly_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        // A horizontal list whose width setData fixes to the full column count; nested scrolling
        // is off, so horizontal movement is handled by the surrounding scroll view.
        weekly_recyclerview.setLayoutManager(layoutManager);
        weekly_recyclerview.setNestedScrollingEnabled(false);
        SharedPreferences sharedPreferences = DateTimeUtil.getPreferences(context);
        try {
            // Example: stored "15" gives 16 columns; a value that does not parse falls back to 16.
            forecastDays = Integer.valueOf(sharedPreferences.getString("forecast_days", "15")) + 1;
        } catch (Exception e) {
            forecastDays = 16;
        }
        daily_pointer = findViewById(R.id.daily_pointer);
        weekly_hscroll = findViewById(R.id.weekly_hscroll);
        weekly_hscroll.setOnScrollClickListener(new CHorizontalScrollView.ScrollClickListener() {
            @Override
            public void onScrollClick(int l, int t, int oldl, int oldt, int overScrollRange) {
                // The pointer starts one column in and moves by 3/11 of the scroll offset; with
                // itemWidth 216 and l 1100 it sits at 216 + 300 = 516.
                daily_pointer.setTranslationX(itemWidth + l * 3f / 11f);
            }
        });
        line_type1_bt = (ImageView) findViewById(R.id.line_type1_bt);
        line_type2_bt = (ImageView) findViewById(R.id.line_type2_bt);
        // Style switching is wired only when the layout provides the first button.
        if (line_type1_bt != null) {
            if (line_type == 1) {
                selectType2();
                // The catch covers the second layout, where the curve view is null.
                try {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cWeekTemperatureView.getLayoutParams();
                    params.bottomMargin = (int) DensityUtil.dpToPx(context, 28);
                    cWeekTemperatureView.setLayoutParams(params);
                } catch (Exception e) {
                }
            } else {
                selectLineType1();
            }

            line_type1_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackViewClick(v);
                    // A click on the already active style, or any click before the adapter exists,
                    // changes nothing.
                    if (line_type != 0) {
                        if (weeklyAdapter != null) {
                            line_type = 0;
                            selectLineType1();
                            weeklyAdapter.notifyDataChanged(line_type);
                            if (cWeekTemperatureView != null) {
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cWeekTemperatureView.getLayoutParams();
                                // Style 0 uses an 87 dp bottom margin under the curve, style 1
                                // uses 28 dp.
                                params.bottomMargin = (int) DensityUtil.dpToPx(context, 87);
                                cWeekTemperatureView.setLayoutParams(params);
                                // Posted so the recycler height is read after the style change has
                                // been laid out. The pointer resize, the saved style and the event
                                // all run only in this branch, which requires the curve view.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewGroup.LayoutParams params = daily_pointer.getLayoutParams();
                                        params.width = itemWidth;
                                        params.height = weekly_recyclerview.getHeight();
                                        daily_pointer.setLayoutParams(params);
                                        BackgroundTaskExecutor.instance.execute(() -> saveLineType());
                                        EventTracker.track("SwitchtoDefault15DayCard_Click");
                                    }

                                    private void saveLineType() {
                                        appStatusDao.save("daily_weather_card_line_type", "0");
                                    }
                                });
                            }
                        }
                    }
                }
            });

            line_type2_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.trackViewClick(v);
                    // Same steps as the first button, for style 1 with the 28 dp margin.
                    if (line_type != 1) {
                        if (weeklyAdapter != null) {
                            line_type = 1;
                            selectType2();
                            weeklyAdapter.notifyDataChanged(line_type);
                            if (cWeekTemperatureView != null) {
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cWeekTemperatureView.getLayoutParams();
                                params.bottomMargin = (int) DensityUtil.dpToPx(context, 28);
                                cWeekTemperatureView.setLayoutParams(params);

                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewGroup.LayoutParams params = daily_pointer.getLayoutParams();
                                        params.width = itemWidth;
                                        params.height = weekly_recyclerview.getHeight();
                                        daily_pointer.setLayoutParams(params);
                                        BackgroundTaskExecutor.instance.execute(() -> saveLineType());
                                        EventTracker.track("SwitchtoOptional15DayCard_Click");

                                    }

                                    private void saveLineType() {
                                        appStatusDao.save("daily_weather_card_line_type", "1");
                                    }
                                });

                            }
                        }

                    }
                }
            });
        }
        // Setting the name turns on BaseCard's exposure check for this card.
        cardLaunchName = "15dayCard";
    }

    private void selectLineType1() {
        line_type1_bt.setImageResource(R.drawable.week_line_type1_select);
        line_type1_bt.setBackgroundResource(R.drawable.week_line_tyep1_select_bg);
        line_type2_bt.setImageResource(R.drawable.week_line_type2_unselect);
        line_type2_bt.setBackgroundResource(R.drawable.week_line_tyep2_unselect_bg);
    }

    private void selectType2() {
        line_type2_bt.setImageResource(R.drawable.week_line_type2_select);
        line_type2_bt.setBackgroundResource(R.drawable.week_line_tyep2_select_bg);
        line_type1_bt.setImageResource(R.drawable.week_line_type1_unselect);
        line_type1_bt.setBackgroundResource(R.drawable.week_line_tyep1_unselect_bg);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: a 1080 px wide card gives 216 px columns; setData is replayed on every layout,
        // so a width change resizes the list and the curve.
        itemWidth = getWidth() / 5;
        if (lastData != null) {
            setData(lastData);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void resetView(int type, JSONObject jsonObject) {
        this.type = type;
        // Removing every child and calling init re-inflates the layout for the new type. The old
        // adapter is not attached to the new RecyclerView, so setData takes the branch that builds
        // a fresh adapter.
        removeAllViews();
        init(getContext());
        try {
            setData(ForecastParser.parseDailyForecast(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(DailyForecast forecast) {
        lastData = forecast;
        // Before the first layout sets itemWidth, and while no adapter exists, only lastData is
        // stored.
        if (itemWidth < 1 && weeklyAdapter == null) {
            return;
        }
        AppLog.log("WeeklyCard", "setData: " + forecast);
        // Null entries in the daily list leave 0 in both temperature arrays.
        int size = forecast.getDailyList().size();
        int[] min_temps = new int[size];
        int[] max_temps = new int[size];
        // The adapter is reused only while it is attached to the current RecyclerView. Otherwise
        // the list is sized to itemWidth * forecastDays (216 * 16 = 3456 px) and a new adapter is
        // built with the current type and style.
        if (weeklyAdapter != null && weekly_recyclerview.getAdapter() != null) {
            weeklyAdapter.notifyDataChanged(forecast, line_type);
        } else {
            ViewGroup.LayoutParams layoutParams = weekly_recyclerview.getLayoutParams();
            layoutParams.width = itemWidth * forecastDays;
            weekly_recyclerview.setLayoutParams(layoutParams);
            weeklyAdapter = new WeeklyCardAdapterBTest(getContext(), forecast, itemWidth, type, line_type);
            weekly_recyclerview.setAdapter(weeklyAdapter);
            weeklyAdapter.setOnItemClickListener(new WeeklyCardAdapterBTest.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    if (onEventListener != null) {
                        // Passes the clicked column's adapter position to the listener, if one is
                        // set.
                        onEventListener.onCardEvent(weekly_recyclerview.getChildAdapterPosition(view));
                    }
                }
            });
        }
        if (cWeekTemperatureView != null) {

            for (int i = 0; i < size; i++) {
                if (forecast.getDailyList().get(i) != null) {
                    DailyTemperature temperature = forecast.getDailyList().get(i);
                    int max = AqiColorUtil.parseTemperature(temperature.getHighTemperature());
                    int min = AqiColorUtil.parseTemperature(temperature.getLowTemperature());
                    max_temps[i] = max;
                    min_temps[i] = min;
                }
            }
            drawWeeklyCurveView(min_temps, max_temps, itemWidth);
        }

        // Posted so the recycler has its laid-out height. The pointer is sized to one column by
        // the full list height, and it is moved to one column's offset only while its translation
        // is still 0 or less.
        weekly_recyclerview.post(new Runnable() {
            @Override
            public void run() {
                if (daily_pointer.getHeight() != weekly_recyclerview.getHeight()) {
                    ViewGroup.LayoutParams params = daily_pointer.getLayoutParams();
                    params.width = itemWidth;
                    params.height = weekly_recyclerview.getHeight();
                    daily_pointer.setLayoutParams(params);
                }
                if (daily_pointer.getTranslationX() <= 0) {
                    daily_pointer.setTranslationX(itemWidth);
                }
            }
        });

    }

    @Override
    public void setScrollToPosition(int pos) {
        // Scrolls 11/14 of a column per position using integer arithmetic: itemWidth 216 and pos 2
        // give 216 * 11 * 2 / 14 = 339.
        weekly_hscroll.scrollToItem(itemWidth * 11 * pos / 14);
    }


    /**
     * The curve view is given the same width as the list, itemWidth * forecastDays, before the
     * arrays are drawn.
     */
    private void drawWeeklyCurveView(int[] min_temps, int[] max_temps, int itemWidth) {
        int width = itemWidth * forecastDays;
        ViewGroup.LayoutParams params = cWeekTemperatureView.getLayoutParams();
        params.width = width;
        cWeekTemperatureView.setLayoutParams(params);
        cWeekTemperatureView.draw(min_temps, max_temps, null);
    }

    @Override
    public String getCardLabel() {
        return "card_15day";
    }

    @Override
    public View getScrollableView() {
        return weekly_recyclerview;
    }

    @Override
    @Tracked
    public String getUid() {
        return "C06";
    }

    @Override
    public CHorizontalScrollView getWeekly_hscroll() {
        return weekly_hscroll;
    }

    @Override
    public void setEventListener(CardEventListener listener) {
        this.onEventListener = listener;
    }

    @Override
    public CardEventListener getEventListener() {
        return onEventListener;
    }

    @Override
    public void setTypePreference(String preference) {
        // Layouts without the style buttons ignore the preference.
        if (line_type1_bt == null || line_type2_bt == null) {
            return;
        }
        // A preference containing "1skycon" selects style 1 and anything else selects style 0.
        // callOnClick runs the button listeners, so the active-style and adapter checks above
        // still apply.
        if (preference.contains("1skycon")) {
            line_type2_bt.callOnClick();
        } else {
            line_type1_bt.callOnClick();
        }
    }

}
