package com.alnenor.view.card;

import com.alnenor.entity.weather.WeatherDataInfo;

import nullness.Nullable2;

public interface WeatherDataView extends CardPackage.SortableCard {

    void setData(@Nullable2 WeatherDataInfo dataInfo, boolean needUpdate);

    void setInit(boolean init);
}
