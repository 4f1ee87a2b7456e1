/*
 * Binds a list of Product entries into recharge SKU rows. Each row gets a name, an optional tag, a
 * struck-through original price, a price, pay-channel icons and a selected or unselected
 * background. onCreateViewHolder inflates the row, registers this adapter as its click listener
 * and applies a bold font cached on first use; onBindViewHolder then fills the row for its
 * position. Clicks are tracked and passed to the listener set with setOnItemClickListener. That
 * listener receives only the clicked view, so callers work out the item from it.
 */
package com.alnenor.container.vipcenter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppInitializer;

import com.alnenor.entity.Product;
import com.alnenor.extension.NumberExtsKt;
import com.alnenor.huawei.R;
import com.alnenor.util.FontUtil;

import java.util.List;

import tracking.ClickTracker;

public class RechargeVIPSkuListAdapter extends RecyclerView.Adapter<RechargeVIPSkuListAdapter.RechargeViewHolder>
        implements View.OnClickListener {
    private List<Product> data;
    private Context mContext;
    /**
     * Loaded by the first onCreateViewHolder and shared by every holder after that.
     */
    private Typeface dinProBold;

    public RechargeVIPSkuListAdapter(Context context, List<Product> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackViewOnClick(view);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, final int position) {
        // Skips binding for a null or empty list. getItemCount reads data.size() directly, so data
        // has to be non-null once the adapter is attached.
        if (data == null || data.size() == 0) {
            return;
        }

        Product product = data.get(position);

        //原价
        if (TextUtils.isEmpty(product.getOriginalPrice()) || TextUtils.equals(product.getOriginalPrice(), "null")) {
            // An empty original price and the literal text "null" both clear the field. Holders
            // are reused, so old text would otherwise stay.
            holder.originalPriceView.setText("");
        } else {
            holder.originalPriceView.setText("¥" + product.getOriginalPrice());
        }

        if (product.isShowTag()) {
            holder.tagView.setText(product.getTag());
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        // Type 6 shows priceValue as plain text; every other type goes through formatPrice.
        if (product.getType() == 6) {
            holder.priceView.setText(String.valueOf(product.getPriceValue()));
        } else {
            String priceText = NumberExtsKt.formatPrice(product.getPrice());
            holder.priceView.setText(priceText);
        }

        // Both icons are reset first because recycled holders keep the previous row's state; if
        // the channel list holds neither known name, both stay invisible.
        holder.channelOneView.setVisibility(View.INVISIBLE);
        holder.channelTwoView.setVisibility(View.INVISIBLE);

        //支持的支付方式
        boolean alipay = false;
        boolean weixinpay = false;
        List<String> payChannels = product.getPayChannels();
        // getPayChannels must not return null. An empty list shows both icons. A list with one
        // known channel shows that icon in the first slot and sets the second to GONE, which
        // closes the gap.
        if (!payChannels.isEmpty()) {
            for (String channel : payChannels) {
                if ("alipay".equals(channel)) {
                    alipay = true;
                } else if ("weixinpay".equals(channel)) {
                    weixinpay = true;
                }
            }

            if (alipay || weixinpay) {
                if (alipay && weixinpay) {
                    holder.channelOneView.setImageResource(R.drawable.icon_vip_sku_alipay);
                    holder.channelTwoView.setImageResource(R.drawable.icon_vip_sku_weixinpay);
                    holder.channelOneView.setVisibility(View.VISIBLE);
                    holder.channelTwoView.setVisibility(View.VISIBLE);
                } else if (alipay) {
                    holder.channelOneView.setImageResource(R.drawable.icon_vip_sku_alipay);
                    holder.channelOneView.setVisibility(View.VISIBLE);
                    holder.channelTwoView.setVisibility(View.GONE);
                } else {
                    holder.channelOneView.setImageResource(R.drawable.icon_vip_sku_weixinpay);
                    holder.channelOneView.setVisibility(View.VISIBLE);
                    holder.channelTwoView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.channelOneView.setImageResource(R.drawable.icon_vip_sku_alipay);
            holder.channelTwoView.setImageResource(R.drawable.icon_vip_sku_weixinpay);
            holder.channelOneView.setVisibility(View.VISIBLE);
            holder.channelTwoView.setVisibility(View.VISIBLE);
        }

        if (product.getType() == 5) {
            // Type 5 names the row by duration: 30 days gives 30 followed by the days string.
            holder.nameView.setText(product.getDays() + mContext.getString(R.string.days));
        } else if (product.getType() == 3) {
            // Type 3 is a trial row: the tag, icons and both prices are cleared and the name is
            // built from getTrialPeriod over two lines. The method returns early, so the vipType
            // check below is skipped.
            holder.tagView.setVisibility(View.GONE);
            holder.channelOneView.setVisibility(View.INVISIBLE);
            holder.channelTwoView.setVisibility(View.INVISIBLE);
            holder.originalPriceView.setText("");
            holder.priceView.setText("");
            holder.nameView.setText("体验" + product.getTrialPeriod() + "\n会员");
            if (product.isSelected()) {
                holder.bgView.setBackgroundResource(R.drawable.svip_sku_item_choose_bg);
            } else {
                holder.bgView.setBackgroundResource(R.drawable.svip_sku_item_unchoose_bg);
            }
            return;
        } else {
            String name = product.getName();
            holder.nameView.setText(name);
        }

        // getVipType must be non-null here; both branches pick the background from isSelected
        // alone.
        if (product.getVipType().equals("vip")) {
            if (product.isSelected()) {
                holder.bgView.setBackgroundResource(R.drawable.svip_sku_item_choose_bg);
            } else {
                holder.bgView.setBackgroundResource(R.drawable.svip_sku_item_unchoose_bg);
            }
        } else {
            if (product.isSelected()) {
                holder.bgView.setBackgroundResource(R.drawable.svip_sku_item_choose_bg);
            } else {
                holder.bgView.setBackgroundResource(R.drawable.svip_sku_item_unchoose_bg);
            }
        }
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_vip_center_sku, parent, false);
        RechargeViewHolder holder = new RechargeViewHolder(view);
        // One listener, the adapter itself, serves every row, so onClick has no position and
        // passes the view on.
        view.setOnClickListener(this);


        if (dinProBold == null) {
            dinProBold = FontUtil.getDINProBold(AppInitializer.getContext());
        }

        holder.originalPriceView.setTypeface(dinProBold);
        holder.priceView.setTypeface(dinProBold);

        return holder;
    }

    public List<Product> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Swaps the list reference without notifying observers, so rows refresh only after a notify
     * call.
     */
    public void setData(List<Product> data) {
        this.data = data;
    }

    public static class RechargeViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView tagView;
        public final TextView originalPriceView;
        public final TextView priceView;
        public final TextView priceTagView;
        public final ImageView channelOneView;
        public final ImageView channelTwoView;
        public final View bgView;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
            tagView = (TextView) itemView.findViewById(R.id.tv_product_tag);
            originalPriceView = (TextView) itemView.findViewById(R.id.tv_original_price);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            channelOneView = (ImageView) itemView.findViewById(R.id.iv_pay_channel_one);
            channelTwoView = (ImageView) itemView.findViewById(R.id.iv_pay_channel_two);
            bgView = itemView.findViewById(R.id.view_bg);
            originalPriceView.getPaint().setAntiAlias(true);
            // OR-ing STRIKE_THRU_TEXT_FLAG into the existing flags keeps anti-aliasing while
            // drawing a line through the original price.
            originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceTagView = (TextView) itemView.findViewById(R.id.price_tag);
        }
    }

    /**
     * Null until setOnItemClickListener is called; onClick still tracks the click but forwards it
     * only when this is set.
     */
    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
