/*
 * Feeds a banner widget from the com.youth.banner library with description strings, each shown as
 * text on a card from the item_typhoon_description_v2 layout. The card has no icon, so position
 * and size play no part in binding.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.huawei.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class TyphoonInfoAdapter extends BannerAdapter<String, TyphoonInfoAdapter.BannerViewHolder> {

    private Context mContext;

    public TyphoonInfoAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        this.mContext = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Only the text is bound; position and size are ignored.
        holder.describe.setText(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it; the banner's RecyclerView attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_typhoon_description_v2, parent, false);
        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public TextView describe;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            describe = itemView.findViewById(R.id.typhoon_describe);
        }
    }
}
