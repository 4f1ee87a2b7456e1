/*
 * Feeds a banner widget from the com.youth.banner library with a list of description strings, one
 * inflated card per holder. onBindView sets the text and chooses the icon by position: the first
 * item gets the typhoon-position icon and each later one gets the alert icon.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.huawei.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class TyphoonAlertAdapter extends BannerAdapter<String, TyphoonAlertAdapter.BannerViewHolder> {

    private Context mContext;

    public TyphoonAlertAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        this.mContext = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Position 0 shows the typhoon-position icon; positions 1, 2 and so on show the alert
        // icon. The size argument is not used.
        if (position > 0) {
            holder.noticeIcon.setImageResource(R.drawable.icon_massage_alert);
        } else {
            holder.noticeIcon.setImageResource(R.drawable.typhoon_position);
        }
        holder.describe.setText(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it; the banner's RecyclerView attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_typhoon_description, parent, false);
        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public TextView describe;
        public ImageView noticeIcon;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            describe = itemView.findViewById(R.id.typhoon_describe);
            noticeIcon = itemView.findViewById(R.id.iv_notice_icon);
        }
    }
}
