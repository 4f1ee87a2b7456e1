package weather.lifeindex

import base.ListItemModel

/** Wind card of the day at [dayIndex] (0 = today). */
class WindCardItem(val dayIndex: Int) : ListItemModel()
