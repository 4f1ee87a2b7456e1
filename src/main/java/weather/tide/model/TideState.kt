/*
 * A sealed set of tide screen states: a port with its index, a list of notification configs, and a
 * calendar paired with either a port or a port with its weather.
 */
package weather.tide.model

import app.model.NotificationConfig
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.bean.tide.PortWithTideInfoEntity
import com.alnenor.entity.weather.WeatherHourlyInfo
import java.util.Calendar

sealed class TideState {

    class PortIndexed(val index: Int, val port: PortWithTideInfoEntity?) : TideState()

    class TideList(val tides: List<NotificationConfig>) : TideState()

    class CalendarPortWeather(val calendar: Calendar, val portWeather: Pair<PortInfoEntity, WeatherHourlyInfo?>?) :
        TideState()

    class CalendarPort(val calendar: Calendar, val port: PortWithTideInfoEntity?) : TideState()
}
