/*
 * Lists weather alerts in a RecyclerView, each row showing the alert's level, an icon built from
 * the whole alert, and its title. notifyDataChanged replaces the list and redraws every row.
 * Tapping a row records the click and opens AlertActivity for that row's alert, with "alert_push"
 * as the source argument.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.bean.weather.WeatherAlertContent;
import com.alnenor.container.alert.AlertActivity;
import com.alnenor.huawei.R;
import com.alnenor.view.AlertImageView;
import com.alnenor.view.CTextView;

import java.util.List;

import tracking.ClickTracker;

public class WindAlertAdapter extends RecyclerView.Adapter<WindAlertAdapter.AlertViewHolder> {

    private Context mContext;

    /**
     * getItemCount reads its size directly, so this must hold a non-null list.
     */
    public List<WeatherAlertContent> weatherAlerts;

    private WindAlertClickListener mOnItemClickListener = null;

    public WindAlertAdapter(Context context, List<WeatherAlertContent> alerts) {
        this.mContext = context;
        this.weatherAlerts = alerts;
    }

    /**
     * Replaces the list rather than merging into it; the caller's list becomes the adapter's, and
     * all rows are rebound.
     */
    public void notifyDataChanged(List<WeatherAlertContent> alerts) {
        this.weatherAlerts = alerts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        final WeatherAlertContent alert = weatherAlerts.get(position);
        holder.getTag(holder).setText(alert.getLevel());
        // AlertImageView receives the entire alert object and derives its picture from it.
        holder.getIcon(holder).setData(alert);
        holder.getContent(holder).setText(alert.getTitle());
        // A new listener is attached on each bind, capturing the final local alert, so a recycled
        // row opens the alert it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // The last argument is an empty string.
                AlertActivity.Companion.start(mContext, alert, "alert_push", "");
            }
        });
    }


    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.wind_alert_item, parent, false);
        AlertViewHolder holder = new AlertViewHolder(view);
        return holder;
    }


    @Override
    public int getItemCount() {
        return weatherAlerts.size();
    }

    public void setOnItemClickListener(WindAlertClickListener listener) {
        mOnItemClickListener = listener;
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        public CTextView tag;
        public TextView content;
        public AlertImageView icon;

        public AlertViewHolder(View itemView) {
            super(itemView);
            tag = itemView.findViewById(R.id.alert_tag);
            content = itemView.findViewById(R.id.alert_content);
            icon = itemView.findViewById(R.id.alert_icon);
        }

        /**
         * These static accessors take the holder as an argument and return one of its fields.
         */
        public static CTextView getTag(AlertViewHolder holder) {
            return holder.tag;
        }

        public static AlertImageView getIcon(AlertViewHolder holder) {
            return holder.icon;
        }

        public static TextView getContent(AlertViewHolder holder) {
            return holder.content;
        }

    }

    public interface WindAlertClickListener {
        void onItemClick(View v);
    }


}
