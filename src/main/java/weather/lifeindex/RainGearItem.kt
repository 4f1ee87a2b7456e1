package weather.lifeindex

import base.AlertStateBase

/** Rain gear card of the day at [dayIndex] (0 = today). */
class RainGearItem(val dayIndex: Int) : AlertStateBase()
