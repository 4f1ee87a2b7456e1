package weather.lifeindex

import base.ListItemModel

/** Air pressure card of the day at [position] (0 = today). */
class AirPressureModel(val position: Int) : ListItemModel()
