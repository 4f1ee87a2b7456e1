package weather.lifeindex

import base.ListItemModel

/** Pressure, visibility, cloud and radiation card of the day at [position] (0 = today). */
class SpecialtyCardItem(val position: Int) : ListItemModel()
