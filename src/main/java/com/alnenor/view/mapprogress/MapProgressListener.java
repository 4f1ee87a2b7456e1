/*
 * Callbacks a map progress view sends out: progress value changes, layer selection with a start
 * time, single time or time-range selection with a time shift and direction flags, and loading
 * state changes.
 */
package com.alnenor.view.mapprogress;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.alnenor.entity.lifeindex.LayerSelectionResult;
import com.alnenor.entity.lifeindex.PhotoMapLjEntity;

import java.util.Calendar;


public interface MapProgressListener {

    void onProgressChanged(int progress);

    void onLayerSelected(@Nullable LayerSelectionResult selectedLayer, int startTime, @Nullable PhotoMapLjEntity photoMapLjEntity);

    void onTimeSelected(@NonNull MapProgressView mapProgressView, @Nullable Calendar calendar, float timeShiftGhm);

    void onLoadingChanged(boolean isLoading);

    void onTimeRangeSelected(@NonNull MapProgressView mapProgressView, @Nullable Calendar calendar, float timeShiftGhm, boolean isFORWARD, boolean isPreLoad, @NonNull String timeType);
}
