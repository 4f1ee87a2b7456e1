package weather.lifeindex

import base.ListItemModel

/** Real-time map card of the day at [dayIndex] (0 = today). */
class LifeIndexRealTimeModel(val dayIndex: Int) : ListItemModel() {
    val position: Int get() = dayIndex
}
