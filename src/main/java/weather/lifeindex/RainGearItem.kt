package weather.lifeindex

import base.ListItemModel

/** Rain gear card of the day at [dayIndex] (0 = today). */
class RainGearItem(val dayIndex: Int) : ListItemModel()
