package com.alnenor.view.mapprogress;

import com.alnenor.entity.lifeindex.LayerSelectionResult;
import com.alnenor.entity.lifeindex.PhotoMapLjEntity;

import java.util.Calendar;

import nullness.NonNull2;
import nullness.Nullable2;

public interface MapProgressListener {

    void onProgressChanged(int progress);

    void onLayerSelected(@Nullable2 LayerSelectionResult selectedLayer, int startTime, @Nullable2 PhotoMapLjEntity photoMapLjEntity);

    void onTimeSelected(@NonNull2 MapProgressView mapProgressView, @Nullable2 Calendar calendar, float timeShiftGhm);

    void onLoadingChanged(boolean isLoading);

    void onTimeRangeSelected(@NonNull2 MapProgressView mapProgressView, @Nullable2 Calendar calendar, float timeShiftGhm, boolean isFORWARD, boolean isPreLoad, @NonNull2 String timeType);
}
