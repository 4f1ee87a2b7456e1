package state

import com.alnenor.entity.weather.WeatherResultInfo

/** What the cycling page's weather cards are told to show. */
sealed class AppConfig {
    class StartWeather(val value: WeatherResultInfo?) : AppConfig()
    class EndWeather(val value: WeatherResultInfo?) : AppConfig()
    class Suggest(val value: String) : AppConfig()
    class Location(val value: String) : AppConfig()
}
