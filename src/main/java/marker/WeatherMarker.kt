package marker

import drive.weather.WeatherDescription

/** The destination of a drive with its weather for the coming days, shown under the route's last point. */
class WeatherMarker(val endCity: String?, val daily: List<WeatherDescription>) {
    val name: String? get() = endCity
    val items: List<WeatherDescription> get() = daily
}
