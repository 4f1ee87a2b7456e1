package weather.lifeindex

import base.AlertStateBase

/** Real-time map card of the day at [dayIndex] (0 = today). */
class LifeIndexRealTimeModel(val dayIndex: Int) : AlertStateBase() {
    val position: Int get() = dayIndex
}
