/*
 * Lays out one fixed-width cell per day of a DailyForecast in a RecyclerView. Position 0 is
 * labelled yesterday and drawn in grey at half alpha, position 1 gets the day name from a null
 * calendar, and later cells get a name from their parsed date. The type field picks the cell
 * layout and whether AQI is shown. The lineType field picks split day and night weather or a
 * single full-day icon. The adapter is the click listener of every cell and forwards clicks to an
 * optional OnItemClickListener. The two notifyDataChanged overloads change lineType, and
 * optionally the forecast, and then redraw all cells.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.bean.DailyAqi;
import com.alnenor.bean.DailyForecast;
import com.alnenor.bean.DailySkycon;
import com.alnenor.bean.DailyTemperature;
import com.alnenor.huawei.R;
import com.alnenor.util.AqiColorUtil;
import com.alnenor.util.ResourceUtils;
import com.alnenor.util.TimeTranslator;
import com.alnenor.util.DateTimeUtil;
import com.alnenor.util.FontUtil;
import com.alnenor.util.SkyconUtil;
import com.alnenor.view.AQITextView;
import com.umeng.analytics.MobclickAgent;

import app.AppInitializer;
import tracking.ClickTracker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeeklyCardAdapterBTest extends RecyclerView.Adapter<WeeklyCardAdapterBTest.WeeklyViewHolder> implements View.OnClickListener {


    private Context mContext;
    private DailyForecast dailyForecast;
    /**
     * 0 gives the first layout with AQI, 1 gives it without AQI, 2 gives
     * daily_weather_notemp_item_btest with AQI, and any other value gives that layout without AQI.
     */
    private int type;//显示内容的类型
    /**
     * Pixel width forced onto every cell in onCreateViewHolder.
     */
    private int width;
    /**
     * Used for yesterday's text and as the AQI colour when colour lookup fails.
     */
    private int grayColor;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * 0 shows separate day and night sky icons and descriptions; any other value shows one
     * full-day icon and hides the night views.
     */
    private int lineType;

    public WeeklyCardAdapterBTest(Context context, DailyForecast dailyForecast, int cellWidth, int type, int lineType) {
        this.mContext = context;
        this.dailyForecast = dailyForecast;
        this.width = cellWidth;
        this.grayColor = Color.parseColor("#999999");
        this.type = type;
        this.lineType = lineType;
    }


    @Override
    public int getItemCount() {
        // Row count comes from the temperature list alone, while skycon and aqi lists are read at
        // the same positions, so they must be at least as long. A null forecast gives zero rows
        // and logs an analytics event.
        int count = 0;
        if (dailyForecast != null) {
            count = dailyForecast.getTemperature().size();
        } else {
            MobclickAgent.onEvent(mContext, "dailyForecastIsNULL");
        }
        return count;
    }

    @Override
    public WeeklyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = null;
        if (type == 0 || type == 1) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.daily_weather_item_btest, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.daily_weather_notemp_item_btest, viewGroup, false);
        }

        // Inflating with the parent but without attaching still yields layout params, which are
        // reused to fix the width.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = width;
        itemView.setLayoutParams(lp);
        WeeklyViewHolder holder = new WeeklyViewHolder(itemView);
        // The adapter itself is the click listener of every cell, so all clicks reach onClick
        // below.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(WeeklyViewHolder holder, int position) {
        DailyTemperature temperatureData = dailyForecast.getTemperature().get(position);
        DailySkycon skyData = dailyForecast.getSkycon().get(position);

        // A null entry leaves the sky views untouched, so they keep whatever an earlier bind set
        // on this holder.
        if (skyData != null) {
            switch (lineType) {
                case 0:
                    String skyCode = skyData.getDaySkycon();
                    holder.day_sky_des.setText(SkyconUtil.getSkyconDescription(mContext, skyCode));
                    String skyCodeNight = skyData.getNightSkycon();
                    holder.night_sky_des.setText(SkyconUtil.getSkyconDescription(mContext, skyCodeNight));
                    holder.day_skycon.setImageDrawable(ResourceUtils.getDrawable(mContext, SkyconUtil.getSkyiconDrawable(skyCode)));
                    holder.night_skycon.setImageDrawable(ResourceUtils.getDrawable(mContext, SkyconUtil.getSkyiconDrawable(skyCodeNight)));
                    holder.night_skycon.setVisibility(View.VISIBLE);
                    holder.night_sky_des.setVisibility(View.VISIBLE);
                    break;
                default:
                    skyCode = skyData.getFullDaySkycon();
                    holder.day_sky_des.setText(SkyconUtil.getSkyconDescription(mContext, skyCode));
                    holder.day_skycon.setImageDrawable(ResourceUtils.getDrawable(mContext, SkyconUtil.getSkyiconDrawable(skyCode)));
                    // Night views are hidden here and made visible again in case 0, because a
                    // recycled holder may come from the other mode after lineType changes.
                    holder.night_skycon.setVisibility(View.GONE);
                    holder.night_sky_des.setVisibility(View.GONE);
                    break;
            }
        }


        String dayLabel = "";
        // The calendar starts at the current time and is only moved when the date parses as
        // yyyy-MM-dd. An empty or malformed date therefore shows today's date and weekday.
        Calendar cal = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(temperatureData.getDate())) {
                cal.setTime(format.parse(temperatureData.getDate()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each branch sets colours and alpha explicitly, because a holder greyed for position 0
        // can be recycled into another position.
        if (position == 0) {
            dayLabel = mContext.getString(R.string.yesterday);
            holder.columNameView.setTextColor(grayColor);
            holder.day_sky_des.setTextColor(grayColor);
            holder.night_sky_des.setTextColor(grayColor);
            holder.dateView.setTextColor(grayColor);
            //修改透明度
            holder.night_skycon.setAlpha(0.5f);
            holder.day_skycon.setAlpha(0.5f);
        } else if (position == 1) {
            dayLabel = DateTimeUtil.getDayName(null, mContext);
            // Restores the ColorStateLists captured when the holder was built, which undoes the
            // grey applied for position 0.
            holder.resetTextColors();
            holder.night_skycon.setAlpha(1f);
            holder.day_skycon.setAlpha(1f);
        } else {
            dayLabel = DateTimeUtil.getDayName(cal, mContext);
            holder.resetTextColors();
            holder.night_skycon.setAlpha(1f);
            holder.day_skycon.setAlpha(1f);
        }
        holder.columNameView.setText(dayLabel);

        //拼接日期
        if (DateTimeUtil.useDotDateSeparator(mContext)) {
            holder.dateView.setText(TimeTranslator.formatDate(cal, "."));
        } else {
            String date = TimeTranslator.formatDate(cal, "-");
            holder.dateView.setText(date + "");
        }
        //设置aqi值
        if (type == 0 || type == 2) {
            DailyAqi aqiBean = dailyForecast.getAqi().get(position);
            // Truncated to int; a value of 0 hides the label with INVISIBLE, which keeps its space
            // so cells stay aligned.
            int aqiValue = (int) aqiBean.getValue();
            if (aqiValue == 0) {
                holder.daily_aqi.setVisibility(View.INVISIBLE);
            } else {
                holder.daily_aqi.setVisibility(View.VISIBLE);
                try {
                    if (position == 0) {
                        // Inserting 99 after # turns #RRGGBB into #99RRGGBB, alpha 0x99 = 153/255,
                        // about 60 percent opacity, to match yesterday's faded look. A string that
                        // already has alpha becomes ten digits, so parseColor throws and the catch
                        // below uses grey.
                        String text = AqiColorUtil.getAqiColorString(aqiValue).replace("#", "#99");
                        int textColor = Color.parseColor(text);

                        holder.daily_aqi.setData(aqiValue + " " + AqiColorUtil.getAqiLevel(aqiValue), textColor);
                    } else {
                        holder.daily_aqi.setData(aqiValue + " " + AqiColorUtil.getAqiLevel(aqiValue), AqiColorUtil.getAqiColor(aqiValue));
                    }
                } catch (Exception e) {
                    holder.daily_aqi.setData(aqiValue + " " + AqiColorUtil.getAqiLevel(aqiValue), grayColor);
                }
            }
        } else {
            holder.daily_aqi.setVisibility(View.INVISIBLE);
        }
    }

    public class WeeklyViewHolder extends RecyclerView.ViewHolder {
        private TextView columNameView;//列的名称
        private TextView dateView;
        private TextView day_sky_des;
        private TextView night_sky_des;
        private ImageView night_skycon;
        private ImageView day_skycon;
        private AQITextView daily_aqi;
        /**
         * Original text colours are captured once from the inflated layout so resetTextColors can
         * restore them after the grey override.
         */
        private ColorStateList columNameColor;
        private ColorStateList dateColor;
        private ColorStateList daySkyDesColor;
        private ColorStateList nightSkyDesColor;

        public WeeklyViewHolder(View itemView) {
            super(itemView);
            Typeface typeFontBold = FontUtil.getBoldTypeface(AppInitializer.getContext());//日期字体
            Typeface mtftnum = FontUtil.getNumberTypeface(AppInitializer.getContext());

            columNameView = (TextView) itemView.findViewById(R.id.wday_name);
            dateView = (TextView) itemView.findViewById(R.id.wday_day);
            dateView.setTypeface(typeFontBold);
            day_sky_des = (TextView) itemView.findViewById(R.id.day_sky_des);
            day_sky_des.setTypeface(typeFontBold);
            night_sky_des = (TextView) itemView.findViewById(R.id.night_sky_des);
            night_skycon = (ImageView) itemView.findViewById(R.id.night_skycon);
            day_skycon = (ImageView) itemView.findViewById(R.id.day_skycon);
            daily_aqi = (AQITextView) itemView.findViewById(R.id.daily_aqi);
            // The guard skips the number typeface when the inflated layout has no view with this
            // id.
            if (daily_aqi != null) {
                daily_aqi.setTypeface(mtftnum);
            }
            columNameColor = columNameView.getTextColors();
            dateColor = dateView.getTextColors();
            daySkyDesColor = day_sky_des.getTextColors();
            nightSkyDesColor = night_sky_des.getTextColors();
        }

        private void resetTextColors() {
            columNameView.setTextColor(columNameColor);
            dateView.setTextColor(dateColor);
            day_sky_des.setTextColor(daySkyDesColor);
            night_sky_des.setTextColor(nightSkyDesColor);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    /**
     * Changes only the day/night display mode and rebinds all cells with the current forecast.
     */
    public void notifyDataChanged(int lineType) {
        this.lineType = lineType;
        notifyDataSetChanged();
    }

    /**
     * Replaces the forecast and mode together, so one full rebind covers both changes.
     */
    public void notifyDataChanged(DailyForecast dailyForecastNew, int lineType) {
        this.dailyForecast = dailyForecastNew;
        this.lineType = lineType;
        notifyDataSetChanged();
    }

}
