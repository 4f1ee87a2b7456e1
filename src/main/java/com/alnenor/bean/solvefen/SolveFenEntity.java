/*
 * Immutable result pairing a DestinationWeather with a list of SolveFenPointEntity points. Both
 * may be null, and neither field declares a serialized name, so the keys match the field names,
 * for example weatherPoint.
 */
package com.alnenor.bean.solvefen;

import androidx.annotation.Nullable;
import java.util.List;


public final class SolveFenEntity {
    @Nullable
    private final DestinationWeather destinationWeather;
    @Nullable
    private final List<SolveFenPointEntity> weatherPoint;

    public SolveFenEntity(@Nullable DestinationWeather destinationWeather, @Nullable List<SolveFenPointEntity> weatherPoint) {
        this.destinationWeather = destinationWeather;
        this.weatherPoint = weatherPoint;
    }

    @Nullable
    public final DestinationWeather getDestinationWeather() {
        return destinationWeather;
    }

    @Nullable
    public final List<SolveFenPointEntity> getWeatherPoint() {
        return weatherPoint;
    }
}
