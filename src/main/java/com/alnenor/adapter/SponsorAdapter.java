/*
 * Shows a list of SponsorInfo records in an AdapterView and inflates a fresh row on every getView
 * call, ignoring convertView. Each row splits the sponsor's formatted time at spaces into a date
 * part and a time part, then fills in the amount with a payment-channel drawable, and the message.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnenor.entity.SponsorInfo;
import com.alnenor.huawei.R;
import com.alnenor.view.CTextView;

import java.util.List;

public class SponsorAdapter extends BaseAdapter {
    public List<SponsorInfo> sponsors;
    public Context context;

    public SponsorAdapter(Context context, final List<SponsorInfo> sponsors) {
        this.context = context;
        this.sponsors = sponsors;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return sponsors == null ? 0 : sponsors.size();
    }

    @Override
    public Object getItem(int position) {
        if (sponsors == null || sponsors.size() < position) {
            return null;
        } else {
            return sponsors.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_sponsor_item, null);
        SponsorInfo sponsor = sponsors.get(position);
        // The formatted time must contain a space. Part 0 goes to the date view and part 1 to the
        // time view, so "A B" shows "A" and "B".
        String[] dateAndTime = sponsor.getSponsorTimeInDateFormat().split(" ");
        // date
        TextView dateTextView = (TextView) view.findViewById(R.id.sponsor_date);
        dateTextView.setText(dateAndTime[0]);
        // time
        TextView timeTextView = (TextView) view.findViewById(R.id.sponsor_time);
        timeTextView.setText(dateAndTime[1]);
        // sponsor money
        CTextView moneyTextView = (CTextView) view.findViewById(R.id.sponsor_money);
        // The amount is placed between a fixed Chinese label prefix and a unit suffix.
        String sponsorMoney = "赞助金额：" + String.valueOf(sponsor.getAmount()) + "元";
        moneyTextView.setText(sponsorMoney);
        // Hands the channel drawable to CTextView, with 2 as the second argument.
        moneyTextView.setDrawable(sponsor.getPayChannelDrawable(), 2);
        // words
        TextView wordsTextView = (TextView) view.findViewById(R.id.sponsor_words);
        // The message text is shown after a fixed Chinese label prefix.
        String words = "留言：" + sponsor.getWords();
        wordsTextView.setText(words);
        return view;
    }
}
