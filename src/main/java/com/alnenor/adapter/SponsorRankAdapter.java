/*
 * Adapts sponsor ranking entries for a list using two row layouts. Position 0 uses the
 * self-ranking layout, showing its rank and amount. Every later position uses the regular layout,
 * showing rank, amount and the sponsor's message. Labels are built inline from Chinese literals
 * rather than string resources, and each call inflates a new row.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnenor.entity.SponsorSortPosition;
import com.alnenor.huawei.R;

import java.util.List;

public class SponsorRankAdapter extends BaseAdapter {

    public Context context;

    public List<SponsorSortPosition> sponsors;

    public SponsorRankAdapter(Context context, List<SponsorSortPosition> sponsorInfos) {
        this.context = context;
        this.sponsors = sponsorInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (sponsors == null) {
            return 0;
        } else {
            return sponsors.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (sponsors != null && sponsors.size() > position) {
            return sponsors.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The first row shows the current user's own ranking
        if (position == 0) {
            view = inflater.inflate(R.layout.sort_self_sponsor_item, null);
            // The list's first element is taken as the current user's entry. A rank of 5 and an
            // amount of 20 read 您的排名：第5名 and 赞助：20元.
            SponsorSortPosition sponsor = sponsors.get(position);
            TextView sortPosition = view.findViewById(R.id.sponsor_sort_position);
            sortPosition.setText("您的排名：第" + String.valueOf(sponsor.getSortPosition()) + "名");

            TextView totalFee = view.findViewById(R.id.sponsor_total_amount);
            totalFee.setText("赞助：" + String.valueOf(sponsor.getAmount()) + "元");

        } else {
            view = inflater.inflate(R.layout.sort_sponsor_item, null);
            SponsorSortPosition sponsor = sponsors.get(position);
            TextView sortPosition = view.findViewById(R.id.sponsor_sort_position);
            sortPosition.setText(String.valueOf(sponsor.getSortPosition()));

            TextView fee = view.findViewById(R.id.sponsor_money);
            fee.setText("赞助：" + String.valueOf(sponsor.getAmount()) + "元");

            TextView words = view.findViewById(R.id.sponsor_words);
            // The message is appended by string concatenation, so a null message appears as the
            // text null.
            words.setText("留言：" + sponsor.getWords());
        }
        return view;
    }
}
