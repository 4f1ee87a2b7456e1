package weather.lifeindex

import base.ListItemModel

/** AQI card of the day at [dayIndex] (0 = today). */
class AqiCardItem(val dayIndex: Int) : ListItemModel()
