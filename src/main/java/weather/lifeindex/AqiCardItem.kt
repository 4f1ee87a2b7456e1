package weather.lifeindex

import base.AlertStateBase

/** AQI card of the day at [dayIndex] (0 = today). */
class AqiCardItem(val dayIndex: Int) : AlertStateBase()
