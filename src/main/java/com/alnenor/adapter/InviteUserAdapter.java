/*
 * Shows invited users as rows holding a name and an avatar. An empty or null avatar address shows
 * the default_head drawable. Any other address is loaded through ImageUtils, with default_head
 * also passed in. Row taps are only recorded by ClickTracker and trigger nothing else.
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

import com.alnenor.bean.InviteUserBean;
import com.alnenor.huawei.R;
import com.alnenor.util.ImageUtils;

import java.util.List;

import tracking.ClickTracker;

public class InviteUserAdapter extends RecyclerView.Adapter<InviteUserAdapter.InviteUserBeanViewHolder> implements
        View.OnClickListener {
    private Context mContext;

    private List<InviteUserBean> data;

    public InviteUserAdapter(Context mContext, List<InviteUserBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setData(List<InviteUserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(InviteUserBeanViewHolder viewHolder, int position) {
        InviteUserBean inviteUserBean = data.get(position);
        viewHolder.getNameView(viewHolder).setText(inviteUserBean.getUserName());
        // TextUtils.isEmpty treats both null and "" as no avatar.
        if (TextUtils.isEmpty(inviteUserBean.getAvator())) {
            viewHolder.getAvatarView(viewHolder).setImageResource(R.drawable.default_head);

        } else {
            ImageUtils.loadBorderedImage(mContext, inviteUserBean.getAvator(), viewHolder.getAvatarView(viewHolder), 0,
                    R.drawable.default_head);
        }


    }

    @Override
    public InviteUserBeanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_invite_user, viewGroup, false);
        InviteUserBeanViewHolder viewHolder = new InviteUserBeanViewHolder(viewItem);
        //为每一个item设置监听器
        viewItem.setOnClickListener(this);
        return viewHolder;
    }


    @Override
    public void onClick(View view) {
        // Tracking is the only effect of a row tap.
        ClickTracker.trackClick(view);
    }

    /**
     * The getters return the views of the holder passed in, not of this instance; callers pass the
     * same holder.
     */
    public class InviteUserBeanViewHolder extends RecyclerView.ViewHolder {

        public TextView  nameView;
        public ImageView avatarView;

        public InviteUserBeanViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        }

        public TextView getNameView(InviteUserBeanViewHolder viewHolder) {
            return viewHolder.nameView;
        }

        public ImageView getAvatarView(InviteUserBeanViewHolder viewHolder) {
            return viewHolder.avatarView;
        }
    }
}
