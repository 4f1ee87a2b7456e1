package com.alnenor.view.card;

import com.alnenor.entity.weather.WeatherDataInfo;
import com.alnenor.view.CHorizontalScrollView;

import nullness.NonNull2;
import nullness.Nullable2;

public interface WeeklyWeatherView extends CardPackage.SortableCard {

    void setTypePreference(@NonNull2 String preference);

    @Nullable2
    WeeklyWeatherEventListener getEventListener();

    void setEventListener(@Nullable2 WeeklyWeatherEventListener listener);

    void setData(@Nullable2 WeatherDataInfo dataInfo, boolean needUpdate, boolean updateAir);

    @Nullable2
    CHorizontalScrollView getWeekly_hscroll();

    void notifyDataChange();

    void setScrollToPosition(int index);

    final class DefaultImpls {
        // bit 4 of the mask means updateAir was omitted and defaults to false
        public static void setDataWithDefaults(WeeklyWeatherView view, WeatherDataInfo dataInfo, boolean needUpdate, boolean updateAir, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setData");
            }
            view.setData(dataInfo, needUpdate, (mask & 4) != 0 ? false : updateAir);
        }
    }

    interface WeeklyWeatherEventListener {

        void onPositionChanged(int position);
    }
}
