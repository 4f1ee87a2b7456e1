package state

import com.alnenor.entity.weather.WeatherResultInfo

/** What the cycling page's weather cards are told to show. */
sealed class RideWeatherCardState {
    class StartWeather(val value: WeatherResultInfo?) : RideWeatherCardState()
    class EndWeather(val value: WeatherResultInfo?) : RideWeatherCardState()
    class Suggest(val value: String) : RideWeatherCardState()
    class Location(val value: String) : RideWeatherCardState()
}
