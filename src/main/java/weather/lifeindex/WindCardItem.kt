package weather.lifeindex

import base.AlertStateBase

/** Wind card of the day at [dayIndex] (0 = today). */
class WindCardItem(val dayIndex: Int) : AlertStateBase()
