/*
 * Feeds a grid of six weather choices for a weather report view and keeps at most one shown as
 * chosen. Each row shows a skin-aware icon and a description for its skycon. Tapping a row hides
 * the choose mark on every other child of the report_weather_ss GridView inside reportWeatherView
 * and then toggles its own mark. The tap also recolors submitFeedback to the enabled or
 * not-enabled color to match. The selection lives only in view visibility, not in adapter state.
 */
package com.alnenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alnenor.huawei.R;
import com.alnenor.util.SkyconUtil;

import app.skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

import tracking.ClickTracker;

public class WeatherSkyconAdapter extends BaseAdapter {

    public Context context;

    /**
     * Replaced by initSkycons during construction, and setSkycons may swap it. It must stay
     * non-null, because getCount calls size on it directly.
     */
    public List<String> skycons = new ArrayList<>();

    /**
     * The enclosing report view. It is searched on each click for the grid and the submitFeedback
     * text.
     */
    public View reportWeatherView;

    public WeatherSkyconAdapter(Context context, View reportWeatherView) {
        this.context = context;
        this.reportWeatherView = reportWeatherView;
        initSkycons();
    }

    /**
     * Builds six entries in a fixed order, each passed through SkyconUtil.adjustSkyconForTime, so
     * stored codes may differ from the literals. Marked final, so the constructor's call can never
     * reach a subclass override.
     */
    public final void initSkycons() {
        skycons = new ArrayList<>();
        skycons.add(SkyconUtil.adjustSkyconForTime("CLEAR"));
        skycons.add(SkyconUtil.adjustSkyconForTime("RAIN_LIGHT"));
        skycons.add(SkyconUtil.adjustSkyconForTime("SNOW"));
        skycons.add(SkyconUtil.adjustSkyconForTime("CLOUDY"));
        skycons.add(SkyconUtil.adjustSkyconForTime("RAIN_HEAVY"));
        skycons.add(SkyconUtil.adjustSkyconForTime("Haze"));
    }

    public List<String> getSkycons() {
        return skycons;
    }

    public void setSkycons(List<String> skycons) {
        this.skycons = skycons;
    }

    @Override
    public int getCount() {
        return skycons.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions beyond the last index return null.
        if (position > skycons.size() - 1) {
            return null;
        } else {
            return skycons.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String skycon = skycons.get(position);

        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on each call and convertView is ignored, so a rebound row starts
        // with the layout's default mark visibility and any mark shown on the old view is not
        // carried over.
        view = inflater.inflate(R.layout.report_weather_fs_item, null);
        ImageView skyIcon = view.findViewById(R.id.skyicon_item);
        skyIcon.setImageDrawable(SkinManager.getInstance().getSkinDrawable(context, SkyconUtil.getSkyiconDrawableTrimmed(skycon)));
        TextView weatherDesc = view.findViewById(R.id.wearther_item_desc);
        weatherDesc.setText(SkyconUtil.getSkyconDescription(context, skycons.get(position)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 选中效果：只保留当前项的选中标记
                ClickTracker.trackClick(view);
                // Here view is the tapped row, because the parameter shadows the outer variable,
                // so this finds the row's own mark.
                ImageView anotherImageV = view.findViewById(R.id.skyicon_item_choose);

                GridView parent = reportWeatherView.findViewById(R.id.report_weather_ss);
                // Only children currently attached to the grid are visited. The tapped row is
                // skipped so that its own state decides the toggle below.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View widget = parent.getChildAt(i);
                    ImageView imageView = widget.findViewById(R.id.skyicon_item_choose);
                    if (imageView.getVisibility() == View.VISIBLE) {
                        if (widget != view) {
                            imageView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // Tapping a row that is already chosen clears it and greys the submit text.
                // Otherwise the row becomes the single chosen item and the text takes the skin's
                // determine color.
                if (anotherImageV.getVisibility() == View.VISIBLE) {
                    anotherImageV.setVisibility(View.INVISIBLE);
                    ((TextView) reportWeatherView.findViewById(R.id.submitFeedback))
                            .setTextColor(ContextCompat.getColor(context, R.color.text_not_enabled));
                } else {
                    anotherImageV.setVisibility(View.VISIBLE);
                    ((TextView) reportWeatherView.findViewById(R.id.submitFeedback))
                            .setTextColor(SkinManager.getInstance().getSkinColor(context, R.color.text_determine));
                }
            }
        });
        return view;
    }
}
