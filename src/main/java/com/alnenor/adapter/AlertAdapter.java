/*
 * Shows weather alerts as rows in a RecyclerView, each with the alert's full name, its icon and
 * its description text. Tapping a row opens AlertActivity with that alert attached to the intent.
 * Tapping a row's share icon opens the share popup at once if storage permission is already held.
 * Otherwise it shows a permission tip, asks for the permission and opens the popup only if the
 * permission is granted. The list is held by reference, and notifyDataChanged swaps it and redraws
 * every row.
 */
package com.alnenor.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.activity.AlertActivity;
import com.alnenor.bean.WeatherAlert;
import com.alnenor.huawei.R;
import com.alnenor.popwindow.AlertShareHelper;
import com.alnenor.util.PermissionHelper;
import com.alnenor.utils.ToastHelper;
import com.alnenor.view.AlertImageView;
import com.alnenor.view.PermissionTipsToast;

import app.AppInitializer;
import app.permission.PermissionUtils;
import tracking.ClickTracker;

import java.util.List;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.AlertViewHolder> {
    /**
     * Held by reference, not copied; getItemCount reads its size, so it must be non-null once the
     * adapter is attached.
     */
    public List<WeatherAlert> weatherAlerts;

    /**
     * Used to inflate rows and start AlertActivity; the share handler also casts it to
     * FragmentActivity, so it must be one when share is tapped or the cast throws.
     */
    private Context mContext;

    private OnItemClickListener mOnItemClickListener = null;

    public AlertAdapter(Context context, List<WeatherAlert> dataList) {
        super();
        this.mContext = context;
        this.weatherAlerts = dataList;
    }


    /**
     * Replaces the whole list and rebinds every row, so no per-item change animations run.
     */
    public void notifyDataChanged(List<WeatherAlert> dataList) {
        this.weatherAlerts = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        // Final so both click listeners capture this position's alert; they are set again on every
        // bind, so a recycled holder always acts on the alert it currently shows.
        final WeatherAlert weatherAlert = weatherAlerts.get(position);
        holder.tagView.setText(weatherAlert.getWholeName(mContext));
        holder.iconView.setData(weatherAlert);
        holder.contentView.setText(weatherAlert.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                Intent intent = new Intent();
                intent.setClass(mContext, AlertActivity.class);
                Bundle data = new Bundle();
                // Passed as a Serializable extra under the key weatherAlert, so WeatherAlert has
                // to stay Serializable for this to compile.
                data.putSerializable("weatherAlert", weatherAlert);
                intent.putExtras(data);
                mContext.startActivity(intent);
            }
        });

        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                final FragmentActivity activity = (FragmentActivity) mContext;
                if (PermissionHelper.getInstance(mContext).hasStoragePermission()) {
                    new AlertShareHelper(activity).show(weatherAlert);
                } else {
                    // The tip is shown before the request and animated out in the callback
                    // whatever the result, so it never outlives the permission prompt.
                    PermissionTipsToast.Companion.getInstance().showPermissionTips(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionUtils.builderForActivity(activity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request((permit, ignore, undefined) -> {
                        PermissionTipsToast.Companion.getInstance().animateOutTips(activity);
                        if (permit) {
                            new AlertShareHelper(activity).show(weatherAlert);
                        } else {
                            ToastHelper.INSTANCE.show(AppInitializer.getContext(), R.string.no_permission_tips);
                        }
                    });
                }

            }
        });
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.alert_item, parent, false);
        AlertViewHolder holder = new AlertViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return weatherAlerts.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        public TextView tagView;
        public AlertImageView iconView;
        public TextView contentView;
        public ImageView shareView;

        /**
         * Looks up the four child views of alert_item once, so binding does not search the view
         * tree again.
         */
        public AlertViewHolder(View itemView) {
            super(itemView);
            this.tagView = (TextView) itemView.findViewById(R.id.alert_tag);
            this.iconView = (AlertImageView) itemView.findViewById(R.id.alert_icon);
            this.contentView = (TextView) itemView.findViewById(R.id.alert_content);
            this.shareView = (ImageView) itemView.findViewById(R.id.share);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
