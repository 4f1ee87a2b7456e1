/*
 * Binds life index entries to rows showing a title, a description and an icon. The layout is
 * chosen once per adapter from the CardPackage design group: any group other than "Control", null
 * included, uses the new layout. When the last position is bound, the row view is passed to the
 * optional OnItemListener. The list is held by reference in a public field and replaced through
 * notifyDataChanged.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.bean.LifeIndex;
import com.alnenor.huawei.R;
import com.alnenor.util.ResourceUtils;
import com.alnenor.view.card.CardPackage;

import java.util.List;

public class LifeIndexAdapter extends RecyclerView.Adapter<LifeIndexAdapter.LifeIndexViewHolder> {

    /**
     * "Control".equals tolerates a null group, which counts as the new design. The value is fixed
     * when the adapter is created.
     */
    private final boolean isUseNewDesign = !"Control".equals(CardPackage.Statics.getDesignGroup());

    private OnItemListener mOnItemListener = null;

    private Context context;

    /**
     * getItemCount reads size() directly, so this must not be null.
     */
    public List<LifeIndex> lifeIndexList;

    public LifeIndexAdapter(Context context, List<LifeIndex> lifeIndices) {
        this.context = context;
        this.lifeIndexList = lifeIndices;
    }

    public void notifyDataChanged(List<LifeIndex> lifeIndices) {
        this.lifeIndexList = lifeIndices;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LifeIndexViewHolder viewHolder, int position) {
        LifeIndex lifeIndex = lifeIndexList.get(position);
        viewHolder.getTitleView(viewHolder).setText(lifeIndex.title);
        // An empty or null desc falls back to the spannable details text.
        if (TextUtils.isEmpty(lifeIndex.desc)) {
            viewHolder.getDescribeView(viewHolder).setText(lifeIndex.detailsSpannableString);
        } else {
            viewHolder.getDescribeView(viewHolder).setText(lifeIndex.desc);
        }
        viewHolder.getIconView(viewHolder).setImageDrawable(ResourceUtils.getDrawable(context, lifeIndex.imageid));

        // Fires on every bind of the final position, including rebinds after scrolling or data
        // changes, so the listener can be called several times. With 8 items it fires for position
        // 7.
        if (position == lifeIndexList.size() - 1) {
            if (mOnItemListener != null) {
                mOnItemListener.onLastItemBound(viewHolder.itemView);
            }
        }
    }

    @Override
    public LifeIndexViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate((isUseNewDesign) ? R.layout.life_index_item_new : R.layout.life_index_item, viewGroup, false);
        LifeIndexViewHolder viewHolder = new LifeIndexViewHolder(viewItem);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return lifeIndexList.size();
    }

    /**
     * Replaces any earlier listener; null turns the last-row callback off.
     */
    public void setOnEvenListener(OnItemListener listener) {
        this.mOnItemListener = listener;
    }

    public class LifeIndexViewHolder extends RecyclerView.ViewHolder {

        public TextView  titleView;
        public TextView  describeView;
        public ImageView iconView;

        public LifeIndexViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.life_index_iv);
            titleView = (TextView) itemView.findViewById(R.id.life_index_title);
            describeView = (TextView) itemView.findViewById(R.id.life_index_describe);
        }

        /**
         * Like the other getters, this returns the views of the holder argument rather than this
         * instance.
         */
        public TextView getTitleView(LifeIndexViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public TextView getDescribeView(LifeIndexViewHolder viewHolder) {
            return viewHolder.describeView;
        }

        public ImageView getIconView(LifeIndexViewHolder viewHolder) {
            return viewHolder.iconView;
        }

    }

    public interface OnItemListener {
        void onLastItemBound(View view);
    }
}
