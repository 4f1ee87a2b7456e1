/*
 * Binds a list of saved locations to search_item rows, each showing a place name, a detail line, a
 * weather icon and a temperature. Each bind first puts the row into a loading state. If the item
 * has no skycon text or its update time is expired against the cache's request time, the row view
 * goes to WeatherDataService with the item set as its tag. Otherwise the loading animation stops
 * and the stored icon and temperature are shown. Row taps pass through this adapter's onClick to
 * the optional OnItemClickListener.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.alnenor.cache.CacheManager;
import com.alnenor.entity.LocationResult;
import com.alnenor.huawei.R;
import com.alnenor.service.WeatherDataService;
import com.alnenor.util.AppUtils;
import com.alnenor.util.DateUtils2;
import com.alnenor.util.FontUtil;
import com.alnenor.util.ResourceUtils;
import com.alnenor.util.SkyconUtil;
import com.alnenor.view.CGifView;

import java.io.IOException;
import java.util.LinkedList;

import converter.ChineseConverter;
import tracking.ClickTracker;

public class CLocationListAdaptor extends RecyclerView.Adapter<CLocationListAdaptor.LocationViewHolder> implements
        View.OnClickListener {

    /**
     * Receives the tapped row view itself, not a position or item.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Used for inflating, string lookups, fonts and the weather request; setContext swaps it, and
     * later binds use the new one.
     */
    private Context           context;
    private LinkedList<LocationResult> locations;
    private OnItemClickListener mOnItemClickListener = null;

    private Handler dataHandler;

    public static boolean isReqData = false;

    public CLocationListAdaptor(Context context, LinkedList<LocationResult> locations,Handler handler) {
        this.context = context;
        this.locations = locations;
        this.dataHandler = handler;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is not asked for rows of a missing
        // list.
        return locations == null || locations.size() == 0 ? 0 : locations.size();
    }

    public LocationResult getItemData(int pos){
        if(locations != null && locations.size()>=0){
            return locations.get(pos);
        }
        return null;
    }

    /**
     * Swaps the list reference and redraws all rows; setLocations swaps it without any redraw.
     */
    public void notifyDataChanged(LinkedList<LocationResult> locations) {
        this.locations = locations;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The click is recorded before it is forwarded, so it is tracked even when no listener is
        // set.
        ClickTracker.trackClick(view);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    @Override
    public void onBindViewHolder(LocationViewHolder viewHolder, int position) {
        if (locations == null || locations.size() == 0) {
            return;
        }

        LocationResult result = locations.get(position);
        // Holders are recycled, so every bind resets the loading animation and hides the icon and
        // temperature. Without this, a reused row could show the previous item's weather while the
        // new one loads.
        viewHolder.loadingGif.setMovieResource(R.drawable.loading);
        viewHolder.loadingGif.setPaused(false);
        viewHolder.loadingGif.setVisibility(View.VISIBLE);
        boolean overseasChinese = AppUtils.isOverseasChinese(context);
        Typeface typeFace = FontUtil.getDINProRegular(context);

        // The placeholder region text is shown as the localized earth_place string. A detail equal
        // to that same string is shown as honganjidi instead.
        String location = result.location.equals("未知地域") ? context.getString(R.string.earth_place) : result.location;
        LatLng latLng = new LatLng(result.latitude, result.longtitude);
        String address = result.detail;
        if (address.equals(context.getString(R.string.earth_place))) {
            address = context.getString(R.string.honganjidi);
        }
        // For overseas Chinese users both strings go through ChineseConverter. On IOException the
        // trace is printed and the text is shown unconverted.
        if (overseasChinese) {
            try {
                ChineseConverter convertUtils = ChineseConverter.getInstance();
                address = convertUtils.convert(address);
                location = convertUtils.convert(location);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        viewHolder.summary.setText(location);
        viewHolder.item_location_detail.setText(address);
        viewHolder.skyconView.setVisibility(View.INVISIBLE);
        viewHolder.tempView.setVisibility(View.INVISIBLE);
        viewHolder.tempView.setTypeface(typeFace);

        // Decides freshness by comparing the item's own updateTime with the cache manager's
        // request time.
        boolean isExpired = DateUtils2.isExpired(result.updateTime, CacheManager.getInstance().getRequestTime());

        // Missing or stale weather data is requested again for this item
        if (result.skycon == null || result.skycon.trim().equals("") ||isExpired) {
            // The row view is handed to the request with this item set as its tag, linking that
            // view to the item it showed when the request started.
            viewHolder.itemView.setTag(result);
            WeatherDataService.requestBySearchItem(context, viewHolder.itemView, latLng);
        } else {
            // Cached data is complete and current here, so the spinner is paused and removed from
            // layout (GONE) rather than just hidden.
            viewHolder.loadingGif.setPaused(true);
            viewHolder.loadingGif.setVisibility(View.GONE);
            viewHolder.skyconView.setImageDrawable(ResourceUtils.getDrawable(getContext(),
                    SkyconUtil.getSkyiconDrawable(result.skycon)));
            viewHolder.skyconView.setVisibility(View.VISIBLE);
            String temperature;
            // Pads single-digit values with an extra space so they line up with two-digit ones.
            // For example, 5 gives "  5°", 23 gives " 23°" and -3 gives " -3°".
            if(result.temperature >= 0 && result.temperature < 10){
                temperature = "  "+result.temperature;
            }else{
                temperature = " "+result.temperature;
            }
            viewHolder.tempView.setText(temperature + "°");
            viewHolder.tempView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached. Every row shares this
        // adapter as its click listener.
        View contentView = LayoutInflater.from(context).inflate(R.layout.search_item,viewGroup,false);
        LocationViewHolder viewHolder = new LocationViewHolder(contentView);
        contentView.setOnClickListener(this);
        return viewHolder;
    }

    /**
     * Looks up the five child views once per holder, so binds reuse them.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {
        public TextView summary;
        public TextView item_location_detail;
        public ImageView skyconView;
        public TextView tempView;
        public CGifView loadingGif;
        public LocationViewHolder(View itemView) {
            super(itemView);
            loadingGif = (CGifView) itemView.findViewById(R.id.loadingGif);
            summary = (TextView) itemView.findViewById(R.id.item_location_summary);
            item_location_detail = (TextView)itemView.findViewById(R.id.item_location_detail);
            skyconView = (ImageView) itemView.findViewById(R.id.item_weather_icon);
            tempView = (TextView) itemView.findViewById(R.id.item_temperature);
        }
    }

    public Context getContext() {
        return context;
    }

    public LinkedList<LocationResult> getLocations() {
        return locations;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLocations(LinkedList<LocationResult> locations) {
        this.locations = locations;
    }

    /**
     * Passing null stops forwarding; taps are then only tracked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
