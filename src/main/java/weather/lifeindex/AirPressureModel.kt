package weather.lifeindex

import base.AlertStateBase

/** Air pressure card of the day at [position] (0 = today). */
class AirPressureModel(val position: Int) : AlertStateBase()
