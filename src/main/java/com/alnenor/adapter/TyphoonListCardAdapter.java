/*
 * Supplies typhoon entries to an auto-rotating banner carousel. Each page inflates
 * item_typhoon_card, and binding passes the Typhoon and the shared click listener to that page's
 * TyphoonCard.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.bean.Typhoon;
import com.alnenor.huawei.R;
import com.alnenor.view.card.TyphoonCard;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 自动轮播的台风警报
 */


public class TyphoonListCardAdapter extends BannerAdapter<Typhoon, TyphoonListCardAdapter.BannerViewHolder> {

    private Context mContext;
    /**
     * One listener given at construction and shared by every card.
     */
    private TyphoonCard.CardClickListener clickListener;

    public TyphoonListCardAdapter(List<Typhoon> datas, Context context, TyphoonCard.CardClickListener clickListener) {//台风卡片
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
        this.mContext = context;
        this.clickListener = clickListener;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_typhoon_card, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindView(BannerViewHolder holder, Typhoon typhoonEntity, int position, int size) {

        // Looping is turned on only when the banner holds more than one typhoon: a size of 1 gives
        // false, and a size of 3 gives true.
        boolean isInfinite = false;
        if (size > 1) {
            isInfinite = true;
        }

        //绑定数据
        holder.card.setData(typhoonEntity, isInfinite);
        // Set again on each bind because banner holders are reused across positions.
        holder.card.setClickListener(clickListener);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public TyphoonCard card;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            card = (TyphoonCard) itemView.findViewById(R.id.typhoon_card);
        }
    }
}
