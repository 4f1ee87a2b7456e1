/*
 * Lists upgrade notes, one string per row, each in a freshly inflated upgrade_item layout. The
 * list comes from the two-argument constructor. The context-only constructor leaves it null, and
 * then the adapter reports no rows.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnenor.huawei.R;

import java.util.List;

public class UpgradeInfoAdapter extends BaseAdapter {
    public List<String> infos;

    public Context context;

    public UpgradeInfoAdapter(Context context, List<String> infos) {
        this.infos = infos;
        this.context = context;
    }

    public UpgradeInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // Declares three view types, but getItemViewType is not overridden, so BaseAdapter's
        // default of 0 applies to every row.
        return 3;
    }

    @Override
    public int getCount() {

        // A null list and an empty list both give zero rows.
        if (infos == null || (infos != null && infos.size() == 0)) {
            return 0;
        }
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        if (infos != null) {
            // Positions beyond the end return null instead of throwing.
            if (position < infos.size()) {
                return infos.get(position);
            }
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.upgrade_item, null);

        TextView mTextView = view.findViewById(R.id.upgrade_info);
        // Reached only when getCount was positive, which means infos is non-null here.
        mTextView.setText(infos.get(position));

        return view;
    }
}
