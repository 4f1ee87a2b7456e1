package drivetitle

import com.alnenor.entity.weather.WeatherRealtimeInfo

/** What the title of the driving-weather page shows: the start address, the weather at start and end, the departure time. */
sealed class DriveTitleModel {
    class LocationModel(val location: String) : DriveTitleModel()
    class RealtimeModel(val info: WeatherRealtimeInfo) : DriveTitleModel()
    class EndRealtimeModel(val info: WeatherRealtimeInfo) : DriveTitleModel()
    class TimeModel(val useCurrentTime: Boolean, val time: Long) : DriveTitleModel()
}
