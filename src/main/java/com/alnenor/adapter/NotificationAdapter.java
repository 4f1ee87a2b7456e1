/*
 * Feeds activity notification items to a Banner, each page a single text line showing the item's
 * message. Tapping the text does nothing without a listener. Otherwise a non-empty link goes to
 * onUrlClick, and failing that a non-null position list goes to onLocationClick. The listener
 * field is read at tap time, so setListener can be called after pages are bound.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.bean.ActivityBean;
import com.alnenor.huawei.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import tracking.ClickTracker;

public class NotificationAdapter extends BannerAdapter<ActivityBean.ItemsBean, NotificationAdapter.BannerViewHolder> {

    /**
     * Exactly one of these two callbacks, or neither, runs per tap.
     */
    public interface OnBannerClickListener {
        void onUrlClick(String url);
        void onLocationClick(List<Double> location);
    }

    private OnBannerClickListener listener;

    private Context mContext;

    public NotificationAdapter(List<ActivityBean.ItemsBean> mDatas, Context context) {
        super(mDatas);
        this.mContext = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, final ActivityBean.ItemsBean item, int position, int size) {
        holder.hintView.setText(item.getMessage());
        // Only the text view gets the listener, not the whole page.
        holder.hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (listener == null){
                    return;
                }else {
                    // The link takes priority over the position; an empty link counts as missing.
                    // An item with neither triggers no callback.
                    if (item.getLink() != null && !item.getLink().equals("")){
                        listener.onUrlClick(item.getLink());
                    }else if (item.getPosition() != null){
                        listener.onLocationClick(item.getPosition());
                    }
                }
            }
        });
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Inflated with the constructor's context and attached to no parent.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_notification_description, parent, false);

        return new BannerViewHolder(itemView);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView hintView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.notification_hint);
        }
    }

    public void setListener(NotificationAdapter.OnBannerClickListener listener){
        this.listener = listener;
    }
}
