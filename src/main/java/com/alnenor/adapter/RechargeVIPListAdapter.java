/*
 * Binds a list of Product entries to recharge option cards in a RecyclerView. onCreateViewHolder
 * inflates each card, caches a bold font on first use for both price fields, and registers the
 * adapter itself as the card's click listener; onClick forwards the clicked View to the
 * OnItemClickListener set from outside. onBindViewHolder rewrites the price text, hot tag and
 * payment-channel icon on each bind, then picks name, background and colours by product type and
 * VIP type, with type 3 returning early. setData swaps the list without notifying the
 * RecyclerView, so the caller has to do that.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.AppInitializer;

import com.alnenor.entity.Product;
import com.alnenor.extension.NumberExtsKt;
import com.alnenor.huawei.R;
import com.alnenor.util.FontUtil;

import java.util.List;

import tracking.ClickTracker;

public class RechargeVIPListAdapter extends RecyclerView.Adapter<RechargeVIPListAdapter.RechargeViewHolder> implements View.OnClickListener {

    private Context mContext;

    private List<Product> data;

    /**
     * Null until setOnItemClickListener is called; clicks are still tracked while it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Loaded on the first onCreateViewHolder call and shared by all later holders.
     */
    private Typeface dinProBold;

    public RechargeVIPListAdapter(Context context, List<Product> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        if (mOnItemClickListener != null) {
            // Passes the whole card view, not a position, so the listener has to work out which
            // product was tapped.
            mOnItemClickListener.onItemClick(v);
        }
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        // A null or empty list leaves the card as it is.
        if (data == null || data.size() == 0) {
            return;
        }
        Product product = data.get(position);
        // The literal text "null" is treated like a missing price, so the card never shows
        // "¥null".
        if (TextUtils.isEmpty(product.getOriginal_price()) || TextUtils.equals(product.getOriginal_price(), "null")) {
            holder.getOriginalPrice(holder).setText("");
        } else {
            holder.getOriginalPrice(holder).setText("\u00A5" + product.getOriginal_price());
        }

        // Both branches set visibility because a recycled card may still show the tag of the
        // product it showed before.
        if (product.isHot()) {
            holder.getProductTag(holder).setText(product.getHotDesc());
            holder.getProductTag(holder).setVisibility(View.VISIBLE);
        } else {
            holder.getProductTag(holder).setVisibility(View.INVISIBLE);
        }

        // Type 6 shows the first price instead of the regular price; both are formatted by
        // toPriceString.
        if (product.getType() == 6) {
            String price = NumberExtsKt.toPriceString(product.getFirstPriceDouble());
            holder.getPrice(holder).setText(price);
        } else {
            String price = NumberExtsKt.toPriceString(product.getPriceDouble());
            holder.getPrice(holder).setText(price);
        }

        //渠道支持处理
        holder.getPayChannels(holder).setVisibility(View.INVISIBLE);
        // getPayChannels must return a non-null list, since isEmpty is called on it. The icon
        // starts hidden and is shown only for a known channel or an empty list.
        List<String> channels = product.getPayChannels();
        // An empty list shows the both-channels icon. A non-empty list that holds only unknown
        // values sets neither flag, so the icon stays hidden.
        if (!channels.isEmpty()) {
            boolean hasAlipay = false;
            boolean hasWeixinpay = false;
            for (String channel : channels) {
                if ("alipay".equals(channel)) {
                    hasAlipay = true;
                } else if ("weixinpay".equals(channel)) {
                    hasWeixinpay = true;
                }
            }
            // For example ["alipay", "weixinpay"] gives the both icon, ["alipay"] the alipay icon
            // and ["weixinpay"] the weixinpay icon.
            if (hasAlipay || hasWeixinpay) {
                holder.getPayChannels(holder).setVisibility(View.VISIBLE);
                if (hasAlipay && hasWeixinpay) {
                    holder.getPayChannels(holder).setImageResource(R.drawable.icon_channel_both);
                } else if (hasAlipay) {
                    holder.getPayChannels(holder).setImageResource(R.drawable.icon_channel_alipay);
                } else {
                    holder.getPayChannels(holder).setImageResource(R.drawable.icon_channel_weixinpay);
                }
            }
        } else {
            holder.getPayChannels(holder).setVisibility(View.VISIBLE);
            holder.getPayChannels(holder).setImageResource(R.drawable.icon_channel_both);
        }

        if (product.getType() == 5) {
            // Type 5 names the card by its duration followed by the localized days string, e.g. 30
            // plus that string.
            holder.getProductName(holder).setText(product.getDuration() + mContext.getString(R.string.days));
        } else if (product.getType() == 3) {
            // Type 3 is a trial card: it hides the tag and channel icon and blanks both prices,
            // overriding what the steps above set, and uses its own name text.
            holder.getProductTag(holder).setVisibility(View.INVISIBLE);
            holder.getPayChannels(holder).setVisibility(View.INVISIBLE);
            holder.getOriginalPrice(holder).setText("");
            holder.getPrice(holder).setText("");
            holder.getProductName(holder).setText("体验" + product.getDurationText() + "\n会员");
            if (product.isSelected()) {
                holder.getBackground(holder).setBackgroundResource(R.drawable.svip_recharge_item_choose_bg);
            } else {
                holder.getBackground(holder).setBackgroundResource(R.drawable.vip_recharge_item_unchoose_bg);
            }
            // Returning here skips the VIP-type colouring below, so a type 3 card keeps whatever
            // text colours its recycled view already had.
            return;
        } else {
            holder.getProductName(holder).setText(product.getName());

        }
        //选中背景
        if (product.getVip_type().equals("vip")) {
            // This branch is taken only when vip_type equals "vip" (getVip_type must be non-null);
            // any other value uses the svip drawable and colour in the else branch.
            if (product.isSelected()) {
                holder.getBackground(holder).setBackgroundResource(R.drawable.vip_recharge_item_choose_bg);
            } else {
                holder.getBackground(holder).setBackgroundResource(R.drawable.vip_recharge_item_unchoose_bg);
            }
            // The same colour goes to price, original price and price tag so the three stay
            // matched.
            int color = ContextCompat.getColor(mContext, R.color.vip_money);
            holder.getPrice(holder).setTextColor(color);
            holder.getOriginalPrice(holder).setTextColor(color);
            holder.getPriceTag(holder).setTextColor(color);
        } else {
            if (product.isSelected()) {
                holder.getBackground(holder).setBackgroundResource(R.drawable.svip_recharge_item_choose_bg);
            } else {
                holder.getBackground(holder).setBackgroundResource(R.drawable.vip_recharge_item_unchoose_bg);
            }
            int color = ContextCompat.getColor(mContext, R.color.svip_money);
            holder.getPrice(holder).setTextColor(color);
            holder.getOriginalPrice(holder).setTextColor(color);
            holder.getPriceTag(holder).setTextColor(color);
        }
    }


    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached to it, so the RecyclerView's layout params
        // apply and the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_svip_sku, parent, false);
        RechargeViewHolder holder = new RechargeViewHolder(view);
        // The single adapter instance is the click listener for every card.
        view.setOnClickListener( this);
        if (dinProBold == null) {
            // Uses the application context from AppInitializer rather than mContext.
            dinProBold = FontUtil.getDINProBold(AppInitializer.getContext());
        }
        holder.getOriginalPrice(holder).setTypeface(dinProBold);
        holder.getPrice(holder).setTypeface(dinProBold);
        return holder;
    }


    public List<Product> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<Product> data) {
        // Does not call notifyDataSetChanged; the caller has to.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * getOriginalPrice returns the view under tv_original_price and getProductName the view under
     * tv_product_name.
     */
    public static class RechargeViewHolder extends RecyclerView.ViewHolder {


        public final TextView productName;
        public final TextView productTag;
        public final TextView originalPrice;
        public final TextView price;

        public final ImageView payChannels;

        public final TextView priceTag;

        /**
         * Its background drawable marks whether the product is selected.
         */
        public final View background;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.tv_product_name);
            productTag = itemView.findViewById(R.id.tv_product_tag);
            originalPrice = itemView.findViewById(R.id.tv_original_price);
            price = itemView.findViewById(R.id.tv_price);
            payChannels = itemView.findViewById(R.id.iv_pay_channels);
            background = itemView.findViewById(R.id.view_bg);
            // The view filled through getOriginalPrice with the ¥ original price is the one drawn
            // struck through.
            originalPrice.getPaint().setAntiAlias(true);
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceTag = itemView.findViewById(R.id.price_tag);
        }

        /**
         * These static accessors take the holder as an argument and return one of its fields.
         */
        public static TextView getOriginalPrice(RechargeViewHolder holder) {
            return holder.originalPrice;
        }

        public static TextView getPrice(RechargeViewHolder holder) {
            return holder.price;
        }

        public static TextView getProductTag(RechargeViewHolder holder) {
            return holder.productTag;
        }

        public static ImageView getPayChannels(RechargeViewHolder holder) {
            return holder.payChannels;
        }

        public static TextView getProductName(RechargeViewHolder holder) {
            return holder.productName;
        }

        public static View getBackground(RechargeViewHolder holder) {
            return holder.background;
        }

        public static TextView getPriceTag(RechargeViewHolder holder) {
            return holder.priceTag;
        }
    }

    /**
     * Receives the tapped card view from the adapter's onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }


}
