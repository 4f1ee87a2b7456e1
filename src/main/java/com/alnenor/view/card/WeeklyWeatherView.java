/*
 * Contract for a sortable weekly weather card with a horizontal scroll view, a listener for
 * position changes and data setters. DefaultImpls supplies the default for setData's updateAir
 * argument when a caller omits it.
 */
package com.alnenor.view.card;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.alnenor.entity.weather.WeatherDataInfo;
import com.alnenor.view.CHorizontalScrollView;


public interface WeeklyWeatherView extends CardPackage.SortableCard {

    void setTypePreference(@NonNull String preference);

    @Nullable
    WeeklyWeatherEventListener getEventListener();

    void setEventListener(@Nullable WeeklyWeatherEventListener listener);

    void setData(@Nullable WeatherDataInfo dataInfo, boolean needUpdate, boolean updateAir);

    @Nullable
    CHorizontalScrollView getWeekly_hscroll();

    void notifyDataChange();

    void setScrollToPosition(int index);

    final class DefaultImpls {
        // bit 4 of the mask means updateAir was omitted and defaults to false
        public static void setDataWithDefaults(WeeklyWeatherView view, WeatherDataInfo dataInfo, boolean needUpdate, boolean updateAir, int mask, Object handler) {
            // A non-null handler marks a super call, which this default path rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setData");
            }
            // Only the value 4 in mask forces false; e.g. mask 4 with updateAir true passes false,
            // mask 0 passes true unchanged.
            view.setData(dataInfo, needUpdate, (mask & 4) != 0 ? false : updateAir);
        }
    }

    interface WeeklyWeatherEventListener {

        void onPositionChanged(int position);
    }
}
