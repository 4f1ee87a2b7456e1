/*
 * Backs a list of demand rows. Each getView call inflates a new demand_item row and fills its rank
 * number, a status icon and the total amount. It shows an author badge when the demand's author
 * equals this device's id. It also wires two click handlers: the detail area opens a
 * DemandDetailPopup for that demand, and the support button toggles support through
 * UserDataService while updating its own icon, color and count text. The current user is taken
 * from UserManager's userInfo uuid, or from the device id when userInfo is null, both at bind time
 * and on each click.
 */
package com.alnenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnenor.entity.Demand;
import com.alnenor.entity.UserInfo;
import com.alnenor.huawei.R;
import com.alnenor.popwindow.DemandDetailPopup;
import com.alnenor.service.UserDataService;
import com.alnenor.util.AppUtils;
import com.alnenor.util.UserManager;
import com.alnenor.view.CTextView;

import java.util.ArrayList;
import java.util.List;

import tracking.ClickTracker;

public class DemandAdapter extends BaseAdapter {

    /**
     * Rows in display order. May be null, in which case getCount reports zero. setDemands replaces
     * it.
     */
    public List<Demand> demands;

    public Context context;

    public List<View> itemViews;

    public Activity activity;

    /**
     * The activity is both the Context used for inflating and string lookups and the host handed
     * to DemandDetailPopup.
     */
    public DemandAdapter(Activity activity, List<Demand> demands) {
        this.context = activity;
        this.demands = demands;
        itemViews = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (demands != null && demands.size() > 0) {
            return demands.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end yield null instead of throwing.
        if (demands != null && demands.size() > position) {
            return demands.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call and convertView is ignored, so nothing is recycled
        // and both listeners are attached fresh each time.
        view = inflater.inflate(R.layout.demand_item, null);

        final Demand demand = demands.get(position);
        TextView sortNumber = view.findViewById(R.id.sort_number);
        // The displayed rank is one-based: position 0 shows 1.
        sortNumber.setText(String.valueOf(position + 1));
        final CTextView totalAmount = view.findViewById(R.id.total_amount);
        View detailLayout = view.findViewById(R.id.demain_detail_layout);
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                new DemandDetailPopup(activity, R.id.demand_list, demand).show(null);
            }
        });

        final CTextView demandStatus = view.findViewById(R.id.demand_status);
        // Status 1 and status 2 each get their own icon, and any other value gets the third. All
        // three branches build the same label from collect_support, a full-width colon, the total
        // amount and money_unit, so an amount of 30 reads collect_support：30 followed by
        // money_unit.
        if (demand.getStatus() == 1) {
            totalAmount.setDrawable(R.drawable.under_dev, 2);
            totalAmount.setText(context.getString(R.string.collect_support) + "：" + String.valueOf(demand.getTotalAmount()) + context.getString(R.string.money_unit));

        } else if (demand.getStatus() == 2) {
            totalAmount.setDrawable(R.drawable.demand_ready, 2);
            totalAmount.setText(context.getString(R.string.collect_support) + "：" + String.valueOf(demand.getTotalAmount()) + context.getString(R.string.money_unit));

        } else {

            totalAmount.setDrawable(R.drawable.gather_thum_up, 2);
            totalAmount.setText(context.getString(R.string.collect_support) + "：" + String.valueOf(demand.getTotalAmount()) + context.getString(R.string.money_unit));
        }


        // Compares the trimmed author with the trimmed device id, even when UserManager holds user
        // info. Otherwise the badge is made INVISIBLE rather than GONE, so it keeps its space in
        // the row.
        if (demand.getAuthor().trim().equals(AppUtils.getDeviceId(context).trim())) {
            demandStatus.setVisibility(View.VISIBLE);
            demandStatus.setDrawable(R.drawable.author_icon, 2);
        } else {
            demandStatus.setVisibility(View.INVISIBLE);
        }

        TextView demandWords = view.findViewById(R.id.demand_words);
        demandWords.setText(demand.getMsg());


        final CTextView supportButton = view.findViewById(R.id.support_button);
        // Captured before any change so that withdrawing support can restore the layout's original
        // text color.
        final int defaultTextColor = supportButton.getCurrentTextColor();

        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // The user is read again on each click rather than reusing the value resolved at
                // bind time.
                UserInfo userInfo = UserManager.getInstance().userInfo;
                String uuid;
                if (userInfo == null) {
                    uuid = AppUtils.getDeviceId(getContext());
                } else {
                    uuid = userInfo.uuid;
                }
                // The new text is computed from getSupportCount as read before the service call.
                // Withdrawing support from 3 shows 2, and from 1 clears the text. Supporting from
                // 3 shows 4 and turns the text orange. If the count is 0 while supported, the text
                // is left unchanged.
                if (demand.isSupported(uuid)) {
                    supportButton.setDrawable(R.drawable.thumb_up, 0);
                    supportButton.setTextColor(defaultTextColor);
                    if (demand.getSupportCount() > 1) {
                        supportButton.setText(demand.getSupportCount() - 1 + getContext().getString(R.string.support_people_count));
                    } else if (demand.getSupportCount() == 1) {
                        supportButton.setText("");
                    }
                    UserDataService.getInstance().cancelSupportDemand(getContext(), demand);
                } else {
                    UserDataService.getInstance().supportDemand(getContext(), demand);
                    supportButton.setDrawable(R.drawable.thumb_up_selected, 0);
                    supportButton.setTextColor(Color.parseColor("#f39c12"));
                    supportButton.setText((demand.getSupportCount() + 1) + getContext().getString(R.string.support_people_count));
                }
            }
        });
        // At bind time only the icon reflects existing support. The orange text color is applied
        // only by a click.
        UserInfo userInfo = UserManager.getInstance().userInfo;
        String uuid;

        if (userInfo == null) {
            uuid = AppUtils.getDeviceId(context);
        } else {
            uuid = userInfo.uuid;
        }

        if (demand.isSupported(uuid)) {
            supportButton.setDrawable(R.drawable.thumb_up_selected, 0);
        } else {
            supportButton.setDrawable(R.drawable.thumb_up, 0);
        }
        // The count text is set only when positive; at zero the layout's default text stays.
        if (demand.getSupportCount() > 0) {
            supportButton.setText(String.valueOf(demand.getSupportCount()) + context.getString(R.string.support_people_count));
        }
        return view;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the list. The list redraws after the caller invokes notifyDataSetChanged.
     */
    public void setDemands(ArrayList<Demand> demands) {
        this.demands = demands;
    }

    public List<View> getItemViews() {
        return itemViews;
    }

    public void setItemViews(List<View> itemViews) {
        this.itemViews = itemViews;
    }

    public List<Demand> getDemands() {
        return demands;
    }
}
