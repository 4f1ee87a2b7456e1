/*
 * Sortable card that takes possibly-null weather data with an update flag, plus an init flag.
 */
package com.alnenor.view.card;

import androidx.annotation.Nullable;
import com.alnenor.entity.weather.WeatherDataInfo;


public interface WeatherDataView extends CardPackage.SortableCard {

    void setData(@Nullable WeatherDataInfo dataInfo, boolean needUpdate);

    void setInit(boolean init);
}
