/*
 * Supplies an AdapterView with a fixed list of dialling codes, each paired with a flag drawable,
 * all added in the constructor. getView inflates a row only when no recycled view is passed in.
 * The AreaCodeViewHolder built for a new row stores itself as the view's tag, so every call, new
 * or recycled, reads the holder back from the tag and only rewrites the "+code" text and the flag
 * image. getItem and getArea both return the AreaCode at a position.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnenor.huawei.R;

import java.util.ArrayList;

public class AreaCodeAdapter extends BaseAdapter {
    public Context context;
    /**
     * Filled only by the constructor, and its order is the display order. Codes are not unique
     * ("1" appears twice), so an entry is identified by its position, not by its code.
     */
    public ArrayList<AreaCode> areas = new ArrayList<>();

    public AreaCodeAdapter(Context context) {
        super();
        this.context = context;
        areas.add(new AreaCode("86", R.drawable.flag_china));
        areas.add(new AreaCode("852", R.drawable.flag_hongkong));
        areas.add(new AreaCode("853", R.drawable.flag_aomen));
        areas.add(new AreaCode("1", R.drawable.flag_us));
        areas.add(new AreaCode("1", R.drawable.flag_canada));
        areas.add(new AreaCode("81", R.drawable.flag_japan));
        areas.add(new AreaCode("82", R.drawable.flag_korea_n));
        areas.add(new AreaCode("39", R.drawable.flag_italy));
        areas.add(new AreaCode("49", R.drawable.flag_germany));
        areas.add(new AreaCode("33", R.drawable.flag_france));
        areas.add(new AreaCode("44", R.drawable.flag_uk));
        areas.add(new AreaCode("34", R.drawable.flag_spain));
        areas.add(new AreaCode("48", R.drawable.flag_poland));
        areas.add(new AreaCode("381", R.drawable.flag_serbia));
        areas.add(new AreaCode("43", R.drawable.flag_austria));
        areas.add(new AreaCode("36", R.drawable.flag_hungary));
        areas.add(new AreaCode("420", R.drawable.flag_czech));
        areas.add(new AreaCode("421", R.drawable.flag_slovakia));
        areas.add(new AreaCode("385", R.drawable.flag_croatia));
        areas.add(new AreaCode("40", R.drawable.flag_romania));
        areas.add(new AreaCode("382", R.drawable.flag_montenegro));
        areas.add(new AreaCode("41", R.drawable.flag_switzerland));
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public AreaCode getItem(int position) {
        return areas.get(position);
    }

    /**
     * Gives the same result as getItem, typed as AreaCode.
     */
    public AreaCode getArea(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the list is built once and has no mutators here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaCodeViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.area_code_item, null);
            // the holder attaches itself to the view as its tag
            new AreaCodeViewHolder(convertView);
        }

        // This works for new and recycled rows alike only because the AreaCodeViewHolder
        // constructor calls setTag(this); without that call the tag would be null here.
        holder = (AreaCodeViewHolder) convertView.getTag();
        // Codes are stored without the plus sign, so "852" is shown as "+852".
        holder.nameView.setText("+" + areas.get(position).code);
        holder.flagView.setImageResource(areas.get(position).flag);
        return convertView;
    }

    /**
     * Looks up the two child views once for each inflated row, so recycled rows skip findViewById.
     */
    public class AreaCodeViewHolder {
        public TextView nameView;
        public ImageView flagView;

        public AreaCodeViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.area_name);
            flagView = (ImageView) convertView.findViewById(R.id.area_flag);
            convertView.setTag(this);
        }
    }

    /**
     * Holds a code string without the plus sign and the drawable resource id of its flag.
     */
    public class AreaCode {

        public AreaCode(String code, int flag) {
            super();
            this.code = code;
            this.flag = flag;
        }

        public String code;
        public int flag;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

    }

}
